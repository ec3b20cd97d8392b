/*
 * Preselects one of a teacher's purchasable services, shows them in a choice dialog, and on the
 * pay click opens order confirmation with the teacher's details and the chosen service. The dialog
 * reports choices back through accept, which overwrites the shared selectedService field that the
 * pay handler reads when clicked.
 */
package com.tx.app.txapp.data;

import android.content.Context;
import android.view.View;

import com.dh.mysharelib.callback.ResultCallback;
import com.tx.app.txapp.activity.ConfirmOrderActivity;
import com.tx.app.txapp.bean.BuyServiceBean;
import com.tx.app.txapp.bean.TeacherDetailData;
import com.tx.app.txapp.dialog.ChooseBuyServiceDialog;

import java.util.List;

public class BuyServiceChooser implements ResultCallback<BuyServiceBean> {
    /**
     * Stays null while the service list is null or empty and accept has not been called.
     */
    private BuyServiceBean selectedService;

    public void showBuyServiceDialog(final Context context, final TeacherDetailData detail) {
        List<BuyServiceBean> item = detail.getItem();
        boolean hasSet = false;
        if (item != null) {
            for (BuyServiceBean x : item) {
                if (x.isSelected()) {
                    selectedService = x;
                    hasSet = true;
                    break;
                }
            }
        }
        // With no item already flagged, the first item is marked selected on the bean itself; for
        // three unflagged items, item 0 becomes the default.
        if (!hasSet && item != null && item.size() > 0) {
            BuyServiceBean buyServiceBean = item.get(0);
            buyServiceBean.setSelected(true);
            selectedService = buyServiceBean;
        }
        final ChooseBuyServiceDialog dialog = new ChooseBuyServiceDialog(context);
        dialog.setServices(item);
        dialog.setListener(this);
        dialog.setPayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed even when nothing is selected, so the click then just
                // closes it.
                if (selectedService == null) {
                    return;
                }
                ConfirmOrderActivity.start(context, detail.getId(), detail.getPic(), detail.getName(), detail.getViews(),
                        selectedService.getPrice(), selectedService.getMarket_price(), selectedService.getId(), selectedService.getTitle(), detail.getService_desc());
            }
        });
        dialog.show();
    }

    @Override
    public void accept(BuyServiceBean o) {
        // Replaces the choice that a later pay click will use, since this object is the dialog's
        // listener.
        this.selectedService = o;
    }
}
