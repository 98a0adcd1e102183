/*
 * Models the reply in three nested levels. The top level holds a status and a list of Batch. Each
 * Batch holds its own status and a Result. Each Result holds the formatted address, its
 * AddressComponent parts and nearby Poi names. Only getters exist, and they return the stored
 * objects and lists themselves, not copies. The top status can be 0 while single entries carry
 * their own failing status, so both need checking.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the Baidu batch reverse-geocoding call: one result per requested point, in order.
 * status 0 means success, both for the whole batch and for each entry.
 */
public class BaiduAddressResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private int status;
    /**
     * Null unless the reply carried the field; entries line up with the requested points by index,
     * so reordering this list breaks that match.
     */
    private List<Batch> batch_result;

    public int getStatus() {
        return status;
    }

    public List<Batch> getBatch_result() {
        return batch_result;
    }

    public static class Batch implements Serializable {
        private static final long serialVersionUID = 1L;

        private int status;
        /**
         * Read only after checking this entry's status, since a failed entry may carry no result.
         */
        private Result result;

        public int getStatus() {
            return status;
        }

        public Result getResult() {
            return result;
        }
    }

    public static class Result implements Serializable {
        private static final long serialVersionUID = 1L;

        private String formatted_address;
        private AddressComponent addressComponent;
        /**
         * Only the name of each point of interest is kept; the list may be null or empty.
         */
        private List<Poi> pois;

        public String getFormatted_address() {
            return formatted_address;
        }

        public AddressComponent getAddressComponent() {
            return addressComponent;
        }

        public List<Poi> getPois() {
            return pois;
        }
    }

    public static class AddressComponent implements Serializable {
        private static final long serialVersionUID = 1L;

        private String country;
        private String province;
        private String city;

        public String getCountry() {
            return country;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }

    public static class Poi implements Serializable {
        private static final long serialVersionUID = 1L;

        private String name;

        public String getName() {
            return name;
        }
    }
}
