package com.tx.app.txapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaziJuheData {

    private BaseBean base;
    private BaziBean bazi;
    private YunshidayBean yunshiday;
    private YunshiyueBean yunshiyue;
    private LiunianBean liunian;
    private ShiniandyBean shiniandy;
    private XinggeBean xingge;

    public BaseBean getBase() {
        return base;
    }

    public BaziBean getBazi() {
        return bazi;
    }

    public YunshidayBean getYunshiday() {
        return yunshiday;
    }

    public YunshiyueBean getYunshiyue() {
        return yunshiyue;
    }

    public LiunianBean getLiunian() {
        return liunian;
    }

    public ShiniandyBean getShiniandy() {
        return shiniandy;
    }

    public XinggeBean getXingge() {
        return xingge;
    }

    public static class BaseBean {

        private TimeBean time;
        private NongliBean nongli;
        private NongliBeanX _nongli;
        private JinianBean jinian;
        private WxBean wx;

        public TimeBean getTime() {
            return time;
        }

        public NongliBean getNongli() {
            return nongli;
        }

        public NongliBeanX get_nongli() {
            return _nongli;
        }

        public JinianBean getJinian() {
            return jinian;
        }

        public WxBean getWx() {
            return wx;
        }

        public static class TimeBean {

            private String y;
            private String m;
            private String d;
            private String h;

            public String getY() {
                return y;
            }

            public String getM() {
                return m;
            }

            public String getD() {
                return d;
            }

            public String getH() {
                return h;
            }
        }

        public static class NongliBean {

            private String m;
            private String d;
            private String h;

            public String getM() {
                return m;
            }

            public String getD() {
                return d;
            }

            public String getH() {
                return h;
            }
        }

        public static class NongliBeanX {

            private int y;

            public int getY() {
                return y;
            }
        }

        public static class JinianBean {

            private List<String> y;
            private List<String> m;
            private List<String> d;
            private List<String> h;

            public List<String> getY() {
                return y;
            }

            public List<String> getM() {
                return m;
            }

            public List<String> getD() {
                return d;
            }

            public List<String> getH() {
                return h;
            }
        }

        public static class WxBean {

            private List<String> y;
            private List<String> m;
            private List<String> d;
            private List<String> h;

            public List<String> getY() {
                return y;
            }

            public List<String> getM() {
                return m;
            }

            public List<String> getD() {
                return d;
            }

            public List<String> getH() {
                return h;
            }
        }
    }

    public static class BaziBean {

        private GodBean god;
        private GodBeanX _god;
        private NayinBean nayin;
        private TerrainBean terrain;
        private List<WxBeanX> wx;
        private YouliBean youli;
        private List<String> wxxqs;
        private List<String> minggong;
        private List<String> day_empty;
        private List<String> ecology;
        private String wangruo;
        private String like_god;
        private String fetus;
        private String shengong;
        private String xinsu;
        private String day_attr;
        private XinshenBean xinshen;
        private MinggeBean mingge;
        private GuamingBean guaming;
        private FateBean fate;

        public GodBean getGod() {
            return god;
        }

        public GodBeanX get_god() {
            return _god;
        }

        public NayinBean getNayin() {
            return nayin;
        }

        public TerrainBean getTerrain() {
            return terrain;
        }

        public List<WxBeanX> getWx() {
            return wx;
        }

        public YouliBean getYouli() {
            return youli;
        }

        public List<String> getWxxqs() {
            return wxxqs;
        }

        public List<String> getMinggong() {
            return minggong;
        }

        public List<String> getDay_empty() {
            return day_empty;
        }

        public List<String> getEcology() {
            return ecology;
        }

        public String getWangruo() {
            return wangruo;
        }

        public String getLike_god() {
            return like_god;
        }

        public String getFetus() {
            return fetus;
        }

        public String getShengong() {
            return shengong;
        }

        public String getXinsu() {
            return xinsu;
        }

        public String getDay_attr() {
            return day_attr;
        }

        public XinshenBean getXinshen() {
            return xinshen;
        }

        public MinggeBean getMingge() {
            return mingge;
        }

        public GuamingBean getGuaming() {
            return guaming;
        }

        public FateBean getFate() {
            return fate;
        }

        public static class GodBean {

            private String year;
            private String month;
            private String day;
            private String hour;

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getDay() {
                return day;
            }

            public String getHour() {
                return hour;
            }
        }

        public static class GodBeanX {

            private HideBean year;
            private HideBean month;
            private HideBean day;
            private HideBean hour;

            public HideBean getYear() {
                return year;
            }

            public HideBean getMonth() {
                return month;
            }

            public HideBean getDay() {
                return day;
            }

            public HideBean getHour() {
                return hour;
            }
        }

        public static class HideBean {

            private List<String> hide;
            private List<String> god;

            public List<String> getHide() {
                return hide;
            }

            public List<String> getGod() {
                return god;
            }
        }

        public static class NayinBean {

            private String year;
            private String month;
            private String day;
            private String hour;

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getDay() {
                return day;
            }

            public String getHour() {
                return hour;
            }
        }

        public static class TerrainBean {

            private String year;
            private String month;
            private String day;
            private String hour;

            public String getYear() {
                return year;
            }

            public String getMonth() {
                return month;
            }

            public String getDay() {
                return day;
            }

            public String getHour() {
                return hour;
            }
        }

        public static class WxBeanX {

            private String title;
            private int fen;
            private int num;

            public String getTitle() {
                return title;
            }

            public int getFen() {
                return fen;
            }

            public int getNum() {
                return num;
            }
        }

        public static class YouliBean {

            private String color;
            private List<Integer> num;
            private List<String> pos;

            public String getColor() {
                return color;
            }

            public List<Integer> getNum() {
                return num;
            }

            public List<String> getPos() {
                return pos;
            }
        }

        public static class MinggeBean {

            private String title;
            private String keyword;
            private InfoBean info;

            public String getTitle() {
                return title;
            }

            public String getKeyword() {
                return keyword;
            }

            public InfoBean getInfo() {
                return info;
            }

            public static class InfoBean {

                private String shiye;
                private String friend;
                private String love;
                private String que;
                private String title;

                public String getShiye() {
                    return shiye;
                }

                public String getFriend() {
                    return friend;
                }

                public String getLove() {
                    return love;
                }

                public String getQue() {
                    return que;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

        public static class GuamingBean {

            private String fate;

            public String getFate() {
                return fate;
            }
        }

        public static class FateBean {

            private int current;
            private AgeBean age;
            private EightBean eight;
            private List<List<LiuBean>> liu;

            public int getCurrent() {
                return current;
            }

            public AgeBean getAge() {
                return age;
            }

            public EightBean getEight() {
                return eight;
            }

            public List<List<LiuBean>> getLiu() {
                return liu;
            }

            public void setCurrent(Integer current) {
                this.current = current;
            }

            public static class AgeBean {

                private int year;
                private int month;
                private int day;

                public int getYear() {
                    return year;
                }

                public int getMonth() {
                    return month;
                }

                public int getDay() {
                    return day;
                }
            }

            public static class EightBean {

                private List<Integer> year;
                private List<Integer> age;
                private List<String> _god;
                private List<String> chronlogy_year;

                public List<Integer> getYear() {
                    return year;
                }

                public List<Integer> getAge() {
                    return age;
                }

                public List<String> get_god() {
                    return _god;
                }

                public List<String> getChronlogy_year() {
                    return chronlogy_year;
                }
            }

            public static class LiuBean {

                private int y;
                private List<String> gz;

                public int getY() {
                    return y;
                }

                public List<String> getGz() {
                    return gz;
                }
            }
        }
    }

    public static class YunshidayBean extends DayYunshiBean {
    }

    public static class YunshiyueBean {

        private List<String> date;
        private int fen;
        private DetailBean detail;
        private GanqingBean ganqing;
        private ShiyeBean shiye;
        private CaifuBean caifu;
        private HealthBean health;

        public List<String> getDate() {
            return date;
        }

        public int getFen() {
            return fen;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public GanqingBean getGanqing() {
            return ganqing;
        }

        public ShiyeBean getShiye() {
            return shiye;
        }

        public CaifuBean getCaifu() {
            return caifu;
        }

        public HealthBean getHealth() {
            return health;
        }

        public static class DetailBean {

            private String title;
            private String info;

            public String getTitle() {
                return title;
            }

            public String getInfo() {
                return info;
            }
        }

        public static class GanqingBean {

            private ItemBean feel;
            private ItemBean taohua;
            private ItemBean gaobai;
            private ItemBean old;

            public ItemBean getFeel() {
                return feel;
            }

            public ItemBean getTaohua() {
                return taohua;
            }

            public ItemBean getGaobai() {
                return gaobai;
            }

            public ItemBean getOld() {
                return old;
            }
        }

        public static class ShiyeBean {

            private ItemBean work;
            private ItemBean study;
            private ItemBean job;
            private ItemBean gui;

            public ItemBean getWork() {
                return work;
            }

            public ItemBean getStudy() {
                return study;
            }

            public ItemBean getJob() {
                return job;
            }

            public ItemBean getGui() {
                return gui;
            }
        }

        public static class CaifuBean {

            private ItemBean zhengcai;
            private ItemBean piancai;
            private ItemBean touzi;
            private ItemBean xiaofei;

            public ItemBean getZhengcai() {
                return zhengcai;
            }

            public ItemBean getPiancai() {
                return piancai;
            }

            public ItemBean getTouzi() {
                return touzi;
            }

            public ItemBean getXiaofei() {
                return xiaofei;
            }
        }

        public static class HealthBean {

            private ItemBean health;
            private ItemBean pingan;

            public ItemBean getHealth() {
                return health;
            }

            public ItemBean getPingan() {
                return pingan;
            }
        }

        public static class ItemBean {

            private int fen;
            private String info;

            public int getFen() {
                return fen;
            }

            public String getInfo() {
                return info;
            }
        }
    }

    public static class LiunianBean {

        private DianpingBean dianping;
        private ZhuxingBean zhuxing;
        private ShenshaBean shensha;
        private CaifuBean caifu;
        private ShiyeBean shiye;
        private XueyeBean xueye;
        private String ganqing;
        private String youqing;
        private String jiankan;
        private String jiating;
        private List<LiuyueBean> liuyue;

        public DianpingBean getDianping() {
            return dianping;
        }

        public ZhuxingBean getZhuxing() {
            return zhuxing;
        }

        public ShenshaBean getShensha() {
            return shensha;
        }

        public CaifuBean getCaifu() {
            return caifu;
        }

        public ShiyeBean getShiye() {
            return shiye;
        }

        public XueyeBean getXueye() {
            return xueye;
        }

        public String getGanqing() {
            return ganqing;
        }

        public String getYouqing() {
            return youqing;
        }

        public String getJiankan() {
            return jiankan;
        }

        public String getJiating() {
            return jiating;
        }

        public List<LiuyueBean> getLiuyue() {
            return liuyue;
        }

        public static class DianpingBean {

            private String year;
            private String info;
            private List<String> shi;

            public String getYear() {
                return year;
            }

            public String getInfo() {
                return info;
            }

            public List<String> getShi() {
                return shi;
            }
        }

        public static class ZhuxingBean {

            private String yu;
            private String yin;

            public String getYu() {
                return yu;
            }

            public String getYin() {
                return yin;
            }
        }

        public static class ShenshaBean {

            private DetailBean detail;
            private String jx;
            private String explain;
            private String notice;

            public DetailBean getDetail() {
                return detail;
            }

            public String getJx() {
                return jx;
            }

            public String getExplain() {
                return explain;
            }

            public String getNotice() {
                return notice;
            }

            public static class DetailBean {

                private String y;

                public String getY() {
                    return y;
                }
            }
        }

        public static class CaifuBean {

            private float star;
            private String info;
            private String suggest;

            public float getStar() {
                return star;
            }

            public String getInfo() {
                return info;
            }

            public String getSuggest() {
                return suggest;
            }
        }

        public static class ShiyeBean {

            private String info;
            @SerializedName("0")
            private String zeroItem;

            public String getInfo() {
                return info;
            }

            public String getZeroItem() {
                return zeroItem;
            }
        }

        public static class XueyeBean {

            private String info;

            public String getInfo() {
                return info;
            }
        }

        public static class LiuyueBean {

            private String month;
            private boolean show;
            private StarBean star;
            private InfoBean info;

            public String getMonth() {
                return month;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public StarBean getStar() {
                return star;
            }

            public InfoBean getInfo() {
                return info;
            }

            public static class StarBean {

                private float caiyun;
                private float shiye;
                private float ganqing;
                private float youqing;

                public float getCaiyun() {
                    return caiyun;
                }

                public float getShiye() {
                    return shiye;
                }

                public float getGanqing() {
                    return ganqing;
                }

                public float getYouqing() {
                    return youqing;
                }
            }

            public static class InfoBean {

                private String caiyun;
                private String shiye;
                private String ganqing;
                private String youqing;

                public String getCaiyun() {
                    return caiyun;
                }

                public String getShiye() {
                    return shiye;
                }

                public String getGanqing() {
                    return ganqing;
                }

                public String getYouqing() {
                    return youqing;
                }
            }
        }
    }

    public static class ShiniandyBean {

        private DashiBean dashi;
        private KingBean king;
        private KingBean unking;
        private float abs_differ;
        private String differ_title;
        private List<Month12Bean> month12;
        private List<Year10Bean> year10;

        public DashiBean getDashi() {
            return dashi;
        }

        public KingBean getKing() {
            return king;
        }

        public KingBean getUnking() {
            return unking;
        }

        public float getAbs_differ() {
            return abs_differ;
        }

        public String getDiffer_title() {
            return differ_title;
        }

        public List<Month12Bean> getMonth12() {
            return month12;
        }

        public List<Year10Bean> getYear10() {
            return year10;
        }

        public static class DashiBean {

            private String likegod;
            private String job;
            private String position;
            private String name;

            public String getLikegod() {
                return likegod;
            }

            public String getJob() {
                return job;
            }

            public String getPosition() {
                return position;
            }

            public String getName() {
                return name;
            }
        }

        public static class KingBean {

            private List<String> wx;
            private float fen;

            public List<String> getWx() {
                return wx;
            }

            public float getFen() {
                return fen;
            }
        }

        public static class Month12Bean {

            private String title;
            private String keyword;
            private String luck;
            private String bad;
            private List<String> month;

            public String getTitle() {
                return title;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getLuck() {
                return luck;
            }

            public String getBad() {
                return bad;
            }

            public List<String> getMonth() {
                return month;
            }
        }

        public static class Year10Bean {

            private String title;
            private String keyword;
            private String luck;
            private String bad;
            private List<String> year;

            public String getTitle() {
                return title;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getLuck() {
                return luck;
            }

            public String getBad() {
                return bad;
            }

            public List<String> getYear() {
                return year;
            }
        }
    }

    public static class XinggeBean {

        private List<String> tezheng;
        private String you;
        private String que;

        public List<String> getTezheng() {
            return tezheng;
        }

        public String getYou() {
            return you;
        }

        public String getQue() {
            return que;
        }
    }
}
