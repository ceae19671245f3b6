/*
 * Callback reporting one outcome: a success flag and string data.
 */
package com.rensalia.sdcalltool.inteface;

public interface OnBasicListener {


    void result(boolean success, String data);
}
