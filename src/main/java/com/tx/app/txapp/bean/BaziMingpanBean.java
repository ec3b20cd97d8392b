package com.tx.app.txapp.bean;

import java.util.List;

public class BaziMingpanBean {

    private TimeBean time;
    private BaseBean base;
    private GodBean god;
    private GodBeanX _god;
    private NayinBean nayin;
    private List<String> wxxqs;
    private List<String> minggong;
    private List<String> day_empty;
    private String wangruo;
    private String like_god;
    private String fetus;
    private YouliBean youli;
    private List<List<String>> wx;
    private FateBean fate;

    public TimeBean getTime() {
        return time;
    }

    public BaseBean getBase() {
        return base;
    }

    public GodBean getGod() {
        return god;
    }

    public GodBeanX get_god() {
        return _god;
    }

    public NayinBean getNayin() {
        return nayin;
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

    public String getWangruo() {
        return wangruo;
    }

    public String getLike_god() {
        return like_god;
    }

    public String getFetus() {
        return fetus;
    }

    public YouliBean getYouli() {
        return youli;
    }

    public List<List<String>> getWx() {
        return wx;
    }

    public FateBean getFate() {
        return fate;
    }

    public static class TimeBean {

        private String y;
        private int m;
        private int d;
        private String h;

        public String getY() {
            return y;
        }

        public int getM() {
            return m;
        }

        public int getD() {
            return d;
        }

        public String getH() {
            return h;
        }
    }

    public static class BaseBean {

        private NongliBean nongli;
        private NongliBeanX _nongli;
        private JinianBean jinian;
        private WxBean wx;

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

        public static class NongliBean {

            private String m;
            private String d;

            public String getM() {
                return m;
            }

            public String getD() {
                return d;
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

        public static class HideBean {

            private List<String> hide;

            public List<String> getHide() {
                return hide;
            }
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

    public static class YouliBean {

        private List<Integer> num;
        private String color;
        private List<String> pos;

        public List<Integer> getNum() {
            return num;
        }

        public String getColor() {
            return color;
        }

        public List<String> getPos() {
            return pos;
        }
    }

    public static class FateBean {

        private AgeBean age;
        private int current;
        private EightBean eight;
        private List<LiuBean> liu;

        public AgeBean getAge() {
            return age;
        }

        public int getCurrent() {
            return current;
        }

        public EightBean getEight() {
            return eight;
        }

        public List<LiuBean> getLiu() {
            return liu;
        }

        public static class AgeBean {

            private int year;
            private int month;

            public int getYear() {
                return year;
            }

            public int getMonth() {
                return month;
            }
        }

        public static class EightBean {

            private List<Integer> year;
            private List<String> chronlogy_year;

            public List<Integer> getYear() {
                return year;
            }

            public List<String> getChronlogy_year() {
                return chronlogy_year;
            }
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
