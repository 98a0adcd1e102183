/*
 * Holds counts and flags for one address together with an optional nested place record, a
 * XiaoquBean that in turn carries a CoordinateBean. Each of the six counts has a matching _add
 * field. Every field is private behind a plain getter and setter, so the class adds no checks or
 * derived values. Unlike most entities here, it does not implement Serializable.
 */
package com.pribenex.mvp.model.entity;

/**
 * 疫情数据实体
 */
public class EpidemcEntity {
    private String address;
    /**
     * Both flags default to false, so an instance whose flags were never set reads as having
     * neither.
     */
    private boolean has_yiqing;
    private boolean has_xiaoqu;
    /**
     * Each count and its _add partner are independent ints that start at 0; nothing here keeps one
     * consistent with the other or rejects negative values.
     */
    private int que_zhen;
    private int que_zhen_add;
    private int yi_si;
    private int yi_si_add;
    private int zhong_zheng;
    private int zhong_zheng_add;
    private int si_wang;
    private int si_wang_add;
    private int zhi_yu;
    private int zhi_yu_add;
    /**
     * Stays null until setXiaoqu is called, and setting this reference does not change has_xiaoqu,
     * so the flag and the reference can disagree.
     */
    private XiaoquBean xiaoqu;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isHas_yiqing() {
        return has_yiqing;
    }

    public void setHas_yiqing(boolean has_yiqing) {
        this.has_yiqing = has_yiqing;
    }

    public boolean isHas_xiaoqu() {
        return has_xiaoqu;
    }

    public void setHas_xiaoqu(boolean has_xiaoqu) {
        this.has_xiaoqu = has_xiaoqu;
    }

    public int getQue_zhen() {
        return que_zhen;
    }

    public void setQue_zhen(int que_zhen) {
        this.que_zhen = que_zhen;
    }

    public int getQue_zhen_add() {
        return que_zhen_add;
    }

    public void setQue_zhen_add(int que_zhen_add) {
        this.que_zhen_add = que_zhen_add;
    }

    public int getYi_si() {
        return yi_si;
    }

    public void setYi_si(int yi_si) {
        this.yi_si = yi_si;
    }

    public int getYi_si_add() {
        return yi_si_add;
    }

    public void setYi_si_add(int yi_si_add) {
        this.yi_si_add = yi_si_add;
    }

    public int getZhong_zheng() {
        return zhong_zheng;
    }

    public void setZhong_zheng(int zhong_zheng) {
        this.zhong_zheng = zhong_zheng;
    }

    public int getZhong_zheng_add() {
        return zhong_zheng_add;
    }

    public void setZhong_zheng_add(int zhong_zheng_add) {
        this.zhong_zheng_add = zhong_zheng_add;
    }

    public int getSi_wang() {
        return si_wang;
    }

    public void setSi_wang(int si_wang) {
        this.si_wang = si_wang;
    }

    public int getSi_wang_add() {
        return si_wang_add;
    }

    public void setSi_wang_add(int si_wang_add) {
        this.si_wang_add = si_wang_add;
    }

    public int getZhi_yu() {
        return zhi_yu;
    }

    public void setZhi_yu(int zhi_yu) {
        this.zhi_yu = zhi_yu;
    }

    public int getZhi_yu_add() {
        return zhi_yu_add;
    }

    public void setZhi_yu_add(int zhi_yu_add) {
        this.zhi_yu_add = zhi_yu_add;
    }

    public XiaoquBean getXiaoqu() {
        return xiaoqu;
    }

    public void setXiaoqu(XiaoquBean xiaoqu) {
        this.xiaoqu = xiaoqu;
    }

    /**
     * Static nested class, so it can be created without an enclosing EpidemcEntity.
     */
    public static class XiaoquBean {

        private String id;
        private String title;
        private CoordinateBean coordinate;
        /**
         * Kept as text, so any distance it holds is not parsed or checked here.
         */
        private String distance_text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public CoordinateBean getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(CoordinateBean coordinate) {
            this.coordinate = coordinate;
        }

        public String getDistance_text() {
            return distance_text;
        }

        public void setDistance_text(String distance_text) {
            this.distance_text = distance_text;
        }

        public static class CoordinateBean {
            /**
             * Both doubles default to 0.0, so an unset coordinate reads the same as a real point
             * at 0, 0.
             */
            private double lon;
            private double lat;

            public double getLon() {
                return lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }
        }
    }
}
