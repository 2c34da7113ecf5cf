/*
 * Abstract list adapter whose subclasses supply a checked state through setChecked.
 */
package com.telvelia.app;

import android.widget.BaseAdapter;

public abstract class CheckableAdapter extends BaseAdapter {
	public abstract void setChecked(boolean checked);
}
