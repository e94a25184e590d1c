/*
 * Builds list rows for the home screen. Each row shows a title from the given array and an icon
 * whose drawable name is read from the img_file array at the same position.
 */
package com.norsario.prankcall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CategoryArrayAdapter extends ArrayAdapter<String> {
  private final Context context;
  private final String[] values;

  public CategoryArrayAdapter(Context context, String[] values) {
    super(context, R.layout.list_category, values);
    this.context = context;
    this.values = values;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rowView = inflater.inflate(R.layout.list_category, parent, false);
    
    TextView textView = rowView.findViewById(R.id.label);
    ImageView imageView = rowView.findViewById(R.id.logo);

    textView.setText(values[position]); 
    
    String logo_name = getContext().getResources().getStringArray(R.array.img_file)[position];

    System.out.println("logo_file " + logo_name);

    // The resource type comes from the drawable/ prefix in the name, which is why the defType
    // argument is null; a name with no matching drawable gives id 0.
    int image_id = context.getResources().getIdentifier("drawable/" + logo_name,null,context.getPackageName());

    imageView.setImageResource(image_id);

    return rowView;
  }
  /**
   * Looks an image up under the drawable/icon/ prefix, in the same way getView does, and returns
   * its resource id or 0.
   */
  public static int getImageId(Context context, String imageName) {
     return context.getResources().getIdentifier("drawable/icon/"+imageName, null, context.getPackageName());
  }
}
