// Stand-in for LitePal's org.litepal.crud.ClusterQuery (not served): a query built by
// DataSupport.where(...) / DataSupport.order(...), run against SQLite by find(Class).
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    String[] mConditions;
    String mOrderBy;

    ClusterQuery() {
    }

    public ClusterQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, mConditions, mOrderBy);
    }
}
