/*
 * Holds one user record, used for the logged-in user and for other users' profiles. Setters exist
 * only for the fields the app changes locally: token, name, avatar, description, gender, birthday,
 * openid, follow state and the three push switches. All other fields stay as received.
 * getBirthdayFormat turns the raw birthday string into yyyy-MM-dd text, and ColumnBean lists the
 * profile-page columns with their name, count and type.
 */
package com.pribenex.mvp.model.entity;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user (or another user's profile): identity, login token, profile text, counts, push
 * switches, home region and the content columns of the profile page. user_state 10 is normal,
 * 30 unregistering and 40 unregistered.
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String user_id;
    private String token;
    private String phone_number;
    private String user_name;
    private String avatar;
    /**
     * There are two avatar fields, avatar and user_avatar. Only avatar has a setter, so a local
     * avatar change updates that field and leaves user_avatar as received.
     */
    private String user_avatar;
    private String user_desc;
    private String gender;
    private String birthday;
    private int user_state;
    private String openid;
    private String logoff_time;
    private int relation_id;
    private boolean exist;
    private boolean is_v;
    private boolean is_follow;
    private boolean is_follow_me;
    private int by_like_num;
    private int follow_num;
    private int fans_num;
    /**
     * Each push switch has its own getter and setter, and setting one switch never changes
     * another.
     */
    private boolean user_pushed;
    private boolean system_pushed;
    private boolean popular_pushed;
    private String nation;
    private String province;
    private String city;
    private int adcode;
    private List<ColumnBean> column;

    public String getUser_id() {
        return user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_desc() {
        return user_desc;
    }

    public void setUser_desc(String user_desc) {
        this.user_desc = user_desc;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getUser_state() {
        return user_state;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getLogoff_time() {
        return logoff_time;
    }

    public int getRelation_id() {
        return relation_id;
    }

    public boolean isExist() {
        return exist;
    }

    public boolean isIs_v() {
        return is_v;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public boolean isIs_follow_me() {
        return is_follow_me;
    }

    public int getBy_like_num() {
        return by_like_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public int getFans_num() {
        return fans_num;
    }

    public boolean isUser_pushed() {
        return user_pushed;
    }

    public void setUser_pushed(boolean user_pushed) {
        this.user_pushed = user_pushed;
    }

    public boolean isSystem_pushed() {
        return system_pushed;
    }

    public void setSystem_pushed(boolean system_pushed) {
        this.system_pushed = system_pushed;
    }

    public boolean isPopular_pushed() {
        return popular_pushed;
    }

    public void setPopular_pushed(boolean popular_pushed) {
        this.popular_pushed = popular_pushed;
    }

    public String getNation() {
        return nation;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public int getAdcode() {
        return adcode;
    }

    public List<ColumnBean> getColumn() {
        return column;
    }

    /**
     * The birthday as "yyyy-MM-dd". The server may send a date, a date with time, or a Unix time in
     * seconds or milliseconds; an empty birthday gives "".
     */
    public String getBirthdayFormat() {
        if (TextUtils.isEmpty(birthday)) {
            return "";
        }
        // Trimming first stops surrounding spaces from breaking the digit test or counting toward
        // the 10-character cut below.
        String value = birthday.trim();
        // Only an all-digit value is treated as a timestamp; a sign, a decimal point or a date
        // separator sends the value to the text path below. Long.parseLong throws
        // NumberFormatException for a digit string above Long.MAX_VALUE, which has 19 digits.
        if (value.matches("\\d+")) {
            long time = Long.parseLong(value);
            // Values below 10^11 are read as seconds and scaled to milliseconds, so 1500000000
            // becomes 1500000000000. Millisecond times pass 10^11 about three years after the
            // epoch, and second times reach it only thousands of years later, so the two ranges do
            // not overlap for ordinary birthdays.
            if (time < 100000000000L) {
                time *= 1000L;
            }
            // SimpleDateFormat uses the device's default time zone, so the same instant can print
            // as a different day on devices in different zones. Locale.CHINA only sets the locale,
            // and this pattern prints digits alone.
            return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(time));
        }
        // Text that is not all digits keeps only its first 10 characters, which is enough for
        // yyyy-MM-dd, so a date-time string is cut to its date part. A value of 10 characters or
        // fewer is returned unchanged, and its form is never checked.
        return value.length() > 10 ? value.substring(0, 10) : value;
    }

    /**
     * One column of the profile page: its name, its item count and its type code col_type. There
     * are no setters, so these values stay as received.
     */
    public static class ColumnBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String name;
        private int count;
        private int col_type;

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public int getCol_type() {
            return col_type;
        }
    }
}
