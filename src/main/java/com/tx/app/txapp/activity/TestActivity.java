/*
 * An activity that only supplies its layout resource and leaves its data and view setup hooks
 * empty. It also carries a fixed block of HTML text as a string field.
 */
package com.tx.app.txapp.activity;

import android.os.Bundle;

import com.tx.app.txapp.R;

/**
 * Extends BaseActivity and fills in its three overridable hooks: the layout id, data setup and
 * view setup.
 */
public class TestActivity extends BaseActivity {

    /**
     * Static HTML markup built by joining string literals that contain embedded newlines and
     * escaped quotes. It mixes absolute image and link URLs with site-relative links that start
     * with a slash, so rendering it would need a base URL for the relative ones to resolve.
     */
    private String htmlContent = "<p>可能对方很喜欢的一个人，在你看来就会觉得不怎么样。因为每个人在乎喜欢的点不一样，喜欢的那个对象自然也是各有不同了。那么今天就让我们一起来看看，到底<a target=\"_blank\" href=\"https://3g.d1xz.net/astro/\"><strong>十二星座</strong></a>女生心中最完美的男友都是哪个星座男呢？</p>\n" +
            "    <p style=\"text-align:center\"><img src=\"https://img.d1xz.net/d/2019/01/5c52a302068bc.jpg\" title=\"白羊座\" alt=\"白羊座\"></p>\n" +
            "    <p><a target=\"_blank\" href=\"https://3g.d1xz.net/astro/Aries/baiyangnv/\">白羊女</a>：<a target=\"_blank\" href=\"https://3g.d1xz.net/astro/Gemini/suangzinan/\">双子男</a>，幽默风趣<br>　　白羊女喜欢双子男这样的男生，因为他们很风趣幽默，平时都能给身边的朋友带来欢乐。所以白羊女觉得有这样一个对象是件很幸福的事。</p>\n" +
            "    <p>　　<a target=\"_blank\" href=\"https://3g.d1xz.net/astro/Taurus/jinniunu/\">金牛女</a>：<a target=\"_blank\" href=\"https://3g.d1xz.net/astro/Aquarius/shuipingnan/\">水瓶男</a>，有能力<br>　　金牛女比较喜欢有能力有才华的男生，而在她们眼中只有水瓶男称得上完美男友，因为水瓶男年纪轻轻就有很多不错的成绩，而且很值得人信任。</p>\n" +
            "    <p style=\"text-align:center\"><img src=\"https://img.d1xz.net/d/2019/01/5c52a308d9f99.jpg\" title=\"双子座\" alt=\"双子座\"></p>\n" +
            "    <p>　　<a target=\"_blank\" href=\"https://3g.d1xz.net/astro/Gemini/suangziniu/\">双子女</a>：<a target=\"_blank\" href=\"https://3g.d1xz.net/astro/Scorpio/tianxienan/\">天蝎男</a>，高冷有性格<br>　　双子女平时大大咧咧的，她们就喜欢跟她们完全不一样的人，而天蝎男的高冷无疑非常的对双子女的口味，她们会觉得这样的男生很有性格，很喜欢逗弄对方。</p>\n" +
            "    <p>　　<a target=\"_blank\" href=\"https://3g.d1xz.net/astro/Cancer/juxieniu/\">巨蟹女</a>：<a target=\"_blank\" href=\"https://3g.d1xz.net/astro/Leo/shizinan/\">狮子男</a>，长得帅<br>　　巨蟹女是比较颜控的，她们就是单纯喜欢长得好看的男生，至于其他条件都可以被她们会直接忽视了。而狮子男在巨蟹女眼中就是非常的英俊，每天看都不觉得腻。</p>\n" +
            "    <p style=\"text-align:center\"><img src=\"https://img.d1xz.net/d/2019/01/5c52a30ddc82f.jpg\" title=\"狮子座\" alt=\"狮子座\"></p>\n" +
            "    <p>　　<a target=\"_blank\" href=\"https://3g.d1xz.net/astro/Leo/shizinv/\">狮子女</a>：<a target=\"_blank\" href=\"https://3g.d1xz.net/astro/Virgo/chunvnan/\">处女男</a>，温柔体贴<br>　　狮子女在很多人眼中都是那种比较火爆，风风火火的一个人，但实际上她们只不过是把刺都竖起来对着别人，她们也很想要被人照顾。她们心目中的完美男人是像处女男那样的温柔体特的人。</p>\n" +
            "    <p>　　<a target=\"_blank\" href=\"https://3g.d1xz.net/astro/Virgo/chunvnv/\">处女女</a>：<a target=\"_blank\" href=\"https://3g.d1xz.net/astro/Libra/tianchengnan/\">天秤男</a>，阳光正能量<br>　　处女女觉得自己很消极，每次都是悲观的看待问题，而她们总是会被天秤男身上的那种阳光开朗所吸引，并且很希望能够遇到这样的完美男友来引导她们。<span\n" +
            "            style=\"color: rgb(0, 0, 0);\"><strong><span style=\"text-align: center;\">（第一星座网原创文章，转载请联系网站管理人员，否则视为侵权。）</span></strong></span></p>\n" +
            "    <p>相关文章推荐：<br><a href=\"/astro/qinggan/art298649.aspx\" target=\"_blank\">喜欢的人对自己撒谎 十二星座会怎么做</a><br><a href=\"/astro/qinggan/art299112.aspx\"\n" +
            "            target=\"_blank\">十二星座会给另一半多少信任</a><br><a href=\"/astro/qinggan/art298590.aspx\" target=\"_blank\">在恋爱中还会喜欢上其他人的星座</a><br><a\n" +
            "            href=\"/astro/qinggan/art298581.aspx\" target=\"_blank\">等人离开了才发现自己很爱他的星座</a><br><a href=\"/astro/qinggan/art298826.aspx\"\n" +
            "            target=\"_blank\">这些星座男特别喜欢怼女友</a><br>\n" +
            "    </p>";

    @Override
    public int getLayoutId() {
        // The layout returned here is a fragment_ layout resource, so this activity reuses that
        // XML rather than an activity-specific one.
        return R.layout.fragment_my2;
    }

    /**
     * No saved state or intent extras are read, so recreating the activity restores nothing beyond
     * what the framework keeps for views.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Every view in the layout keeps its XML-defined state, with no listeners or content attached.
     */
    @Override
    public void initView() {

    }
}
