/*
 * Builds list rows that show one string from the given array beside the same logosplash image,
 * inflating list_info for each row.
 */
package com.norsario.prankcall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class InfoArrayAdapter extends ArrayAdapter<String> {
  private final Context context;
  private final String[] values;

  public InfoArrayAdapter(Context context, String[] values) {
    super(context, R.layout.list_info, values);
    this.context = context;
    this.values = values;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rowView = inflater.inflate(R.layout.list_info, parent, false);
    
    TextView textView = rowView.findViewById(R.id.label);
    ImageView imageView = rowView.findViewById(R.id.logo);
    
    textView.setText(values[position]); 

    System.out.println(values[position]);
    // Every row uses the same drawable, unlike CategoryArrayAdapter, which picks its image by
    // position.
    imageView.setImageResource(R.drawable.logosplash);

    return rowView;
  }
}
