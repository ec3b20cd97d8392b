/*
 * Four callbacks: a server selection, a server detail, a min-max range and a refresh request, each
 * carrying the values in its parameters.
 */
package com.tx.app.txapp.listener;

import com.tx.app.txapp.bean.ServerNameBean;

public interface ServerListener {

    void onServerSelected(String ids, ServerNameBean data);

    void onServerDetail(String serverName, String serverAddress, ServerNameBean data);

    void onServerRange(int min, int max);

    void onServerRefresh();
}
