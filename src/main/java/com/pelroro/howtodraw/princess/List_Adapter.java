/*
 * Binds each List_Item to a row inflated from the given layout and fills in its image, title and
 * description.
 */
package com.pelroro.howtodraw.princess;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class List_Adapter extends ArrayAdapter<List_Item> {
	private final MainActivity main;
	private final int layout;

	public List_Adapter(Context context, MainActivity m, int layout, ArrayList<List_Item> items) {
		super(context, layout, items);
		main = m;
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A recycled row is reused as it is, and all three of its views are overwritten below, so
		// nothing from its previous item stays. Passing false leaves attaching the row to the
		// ListView.
		if (row == null) row = main.getLayoutInflater().inflate(layout, parent, false);
		// The ad row has no name, description or bitmap until a native ad fills it.
		List_Item item = getItem(position);
		((ImageView) row.findViewById(R.id.item_image)).setImageBitmap(item.getBitmap());
		((TextView) row.findViewById(R.id.item_title)).setText(item.getName());
		((TextView) row.findViewById(R.id.item_desc)).setText(item.getDescription());
		return row;
	}
}
