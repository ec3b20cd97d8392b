package com.tx.app.txapp.bean;

import java.io.Serializable;

public class OrderInfoDetail implements Serializable {

    private OrderInfoBean order_info;
    private float money;
    private float price;
    private String order_title;
    private int business;
    private int relation;
    private String servers_title;

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public float getMoney() {
        return money;
    }

    public float getPrice() {
        return price;
    }

    public String getOrder_title() {
        return order_title;
    }

    public int getBusiness() {
        return business;
    }

    public int getRelation() {
        return relation;
    }

    public String getServers_title() {
        return servers_title;
    }

    public static class OrderInfoBean implements Serializable {

        private String order_sn;
        private int uid;
        private int id;
        private int reid;
        private int bid;
        private int status;
        private int pay_status;
        private String title;
        private String money;
        private String pay_money;
        private String buy_name;
        private int buy_gender;
        private int buy_birthday;
        private String dashi_name;
        private String dashi_pic;
        private boolean is_perfect;
        private OrderInfoX orderInfo;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getUid() {
            return uid;
        }

        public int getId() {
            return id;
        }

        public int getReid() {
            return reid;
        }

        public int getBid() {
            return bid;
        }

        public int getStatus() {
            return status;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getBuy_name() {
            return buy_name;
        }

        public int getBuy_gender() {
            return buy_gender;
        }

        public int getBuy_birthday() {
            return buy_birthday;
        }

        public String getDashi_name() {
            return dashi_name;
        }

        public String getDashi_pic() {
            return dashi_pic;
        }

        public boolean isIs_perfect() {
            return is_perfect;
        }

        public OrderInfoX getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoX orderInfo) {
            this.orderInfo = orderInfo;
        }

        public static class OrderInfoX implements Serializable {

            private String servers_id;
            private int tx_uid;

            public String getServers_id() {
                return servers_id;
            }

            public void setServers_id(String servers_id) {
                this.servers_id = servers_id;
            }

            public int getTx_uid() {
                return tx_uid;
            }

            public void setTx_uid(int tx_uid) {
                this.tx_uid = tx_uid;
            }
        }
    }
}
