package com.cyletec.librxutils.entity;

import java.util.List;

/**
 * A response carrying its list under "results": {"errcode": 0, "errmsg": "", "results": [...]}.
 */
public class BaseResultList<T> extends BaseResponse<Object> {

    private List<T> results;

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }
}
