// Stand-in for BGA QRCode's cn.bingoogolapple.qrcode.zbar.ZBarView (not served): the ZBar flavour of the
// scanner view; all its work is in QRCodeView (pictures are decoded with ZXing here).
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
