/*
 * One row of the main list: a name, a description, an icon resource id and the bitmap to draw.
 */
package com.pelroro.howtodraw.princess;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class List_Item {
	private String name;
	private String description;
	private int icon;
	private final int pixel = 30;
	private Bitmap bitmap;

	public List_Item(MainActivity m, String desc, String name, int id) {
		this.name = name;
		description = desc;
		this.icon = id;
		// Keeps the result of BitmapHandler.getRoundedCornerBitmap with pixel (30), not the raw
		// decoded resource.
		bitmap = BitmapHandler.getRoundedCornerBitmap(BitmapFactory.decodeResource(m.getResources(), id), pixel);
	}

	/**
	 * Leaves every field unset; MainActivity uses this for the ad row and fills it later through
	 * setTitle and setBitmap.
	 */
	public List_Item(MainActivity m) {
	}

	public String getDescription() {
		return description;
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public void setTitle(String name){ this.name = name; }

	public void setBitmap(Bitmap bmp){ bitmap = BitmapHandler.getRoundedCornerBitmap(bmp, pixel); }

	public Bitmap getBitmap(){ return bitmap; }

	public void setDesc(String desc) { description = desc; }
}
