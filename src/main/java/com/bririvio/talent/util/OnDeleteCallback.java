/*
 * Callback that receives the position of an item to delete.
 */
package com.bririvio.talent.util;

public interface OnDeleteCallback {

    public void onDelete(int position);

}
