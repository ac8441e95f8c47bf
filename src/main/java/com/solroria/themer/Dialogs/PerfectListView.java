package com.solroria.themer.Dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solroria.themer_library.R;

import java.util.ArrayList;

public class PerfectListView extends BaseAdapter {

  /**
   * Static, so it holds the inflater from the most recently built adapter.
   */
  static LayoutInflater inflator;
  /**
   * Text sizes set by setMainTextWidth for the rows getView makes; 0 leaves the layout's size.
   */
  static int Main_Text_Size, Second_Text_Size;
  ArrayList<String> items1 = new ArrayList<String>();
  ArrayList<String> items2 = new ArrayList<String>();
  ArrayList<Integer> items3 = new ArrayList<Integer>();
  Context context;
  View v;
  int width;
  int width1;
  int buttonItems[];

  public PerfectListView(Context ctx, ArrayList<String> FileItems1, ArrayList<String> FileItems2, ArrayList<Integer> FileItems3) {
    context = ctx;
    this.items1 = FileItems1;
    this.items2 = FileItems2;
    this.items3 = FileItems3;
    context = ctx;
    // items2 and items3 may be null; getView then hides the second text or the icon.
    inflator = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public PerfectListView(Context ctx, ArrayList<String> FileItems1) {
    this(ctx, FileItems1, null, null);//items2,items3 are null if there is no second text and no icons
  }


  public PerfectListView(Context ctx, ArrayList<String> FileItems1, ArrayList<String> FileItems2) {
    this(ctx, FileItems1, FileItems2, null);//items 3 is null if no buttons
  }

  public static void setMainTextWidth(int txtSiz) {
    setMainTextWidth(txtSiz,0);
  }
  public static void setMainTextWidth(int textSize1,int textSize2) {
    // Kept for getView, which applies them to every row. A second size of 0 means leave it
    // unchanged.
    Main_Text_Size = textSize1;
    Second_Text_Size = textSize2;
  }

  @Override
  public int getCount() {
    return items1.size();
  }

  @Override
  public Object getItem(int p) {
    return items1.get(p);
  }

  @Override
  public long getItemId(int p) {
    return 0;
  }

  @Override
  public View getView(int pos, View view, ViewGroup viewGroup) {
    // Inflates a new row every time instead of reusing view.
    View newView = inflator.inflate(R.layout.view, viewGroup, false);
    ((TextView) newView.findViewById(R.id.view1)).setText(items1.get(pos));
    if (Main_Text_Size != 0) {
      ((TextView) newView.findViewById(R.id.view1)).setTextSize(Main_Text_Size);
    }
    if (Second_Text_Size != 0) {
      ((TextView) newView.findViewById(R.id.view2)).setTextSize(Second_Text_Size);
    }
    if (items2 != null) {
      ((TextView) newView.findViewById(R.id.view2)).setText(items2.get(pos));
    } else {
      ((TextView) newView.findViewById(R.id.view2)).setVisibility(View.GONE);
    }
    if (items3 != null) {
      ((Button) newView.findViewById(R.id.data_type_icon)).setBackgroundResource(items3.get(pos));
    } else {
      ((Button) newView.findViewById(R.id.data_type_icon)).setVisibility(View.GONE);
    }
    return newView;
  }

  /**
   * Out-of-range indexes are ignored; throws if the adapter was built without items2.
   */
  public void Update_Sizes_Of_Blinkx(int number, String Size) {
    if (items2.size() > number) {
      items2.set(number, Size);
    }
  }

  /**
   * Counts items2, not items1, and throws when items2 is null.
   */
  public int get_Size() {
    return items2.size();
  }

  public String get_items2(int index) {
    return items2.get(index);
  }

}
