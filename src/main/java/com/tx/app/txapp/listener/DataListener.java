/*
 * Callback receiving a float degrees value together with a double array of coordinates.
 */
package com.tx.app.txapp.listener;

public interface DataListener {

    void onDataChanged(float degrees, double[] coords);
}
