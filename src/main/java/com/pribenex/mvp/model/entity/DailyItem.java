/*
 * Holds one aggregated entry: an _id, an int more, and an AggregateFields object carrying title,
 * classification, location, a single cover string, display ints and an OthersBean with two
 * strings. The nested classes are non-static, so creating them by hand needs an enclosing
 * instance, as in item.new AggregateFields().
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

public class DailyItem implements Serializable {
    /**
     * Only this outer class fixes its serialVersionUID; the nested classes derive theirs from
     * their shape.
     */
    private static final long serialVersionUID = 1L;
    private String _id;
    private int more;
    private AggregateFields fields;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public AggregateFields getFields() {
        return fields;
    }

    public void setFields(AggregateFields fields) {
        this.fields = fields;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    /**
     * Unlike ArticleItem, cover here is one String, not an array. No serialVersionUID is declared,
     * so the JVM derives one from the class shape.
     */
    public class AggregateFields implements Serializable {
        private String title;
        private String classification;
        private String location;
        private String cover;
        /**
         * Stored as an int rather than a flag, so any number passes through unchanged.
         */
        private int flashPicture;
        private int show_type;
        private OthersBean others;

        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getFlashPicture() {
            return flashPicture;
        }

        public void setFlashPicture(int flashPicture) {
            this.flashPicture = flashPicture;
        }

        public OthersBean getOthers() {
            return others;
        }

        public void setOthers(OthersBean others) {
            this.others = others;
        }

        /**
         * Bound to an enclosing AggregateFields; serializing it also writes that object and,
         * through it, the DailyItem.
         */
        public class OthersBean implements Serializable {
            private String flashInfo;
            private String hotArticle;

            public String getFlashInfo() {
                return flashInfo;
            }

            public void setFlashInfo(String flashInfo) {
                this.flashInfo = flashInfo;

            }

            public String getHotArticle() {
                return hotArticle;
            }

            public void setHotArticle(String hotArticle) {
                this.hotArticle = hotArticle;
            }
        }
    }

}
