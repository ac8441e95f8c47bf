package com.solroria.allvideosdownloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.solroria.allvideosdownloader.adapters.ContentAdapter;
import com.solroria.allvideosdownloader.adapters.LinePageIndicator;
import com.solroria.videodownloader.Fragments.Wizard_1;
import com.solroria.videodownloader.Fragments.Wizard_2;
import com.solroria.videodownloader.Fragments.Wizard_3;
import com.solroria.videodownloader.Fragments.Wizard_4;
import com.solroria.videodownloader.Fragments.Wizard_5;
import com.solroria.videodownloader.Packages.ThemerUtils;

import java.util.ArrayList;

public class Wizard_Page extends FragmentActivity {
	
	ViewPager mPager;
	ContentAdapter content_Adapter;
	
	LinePageIndicator mIndicator;
	Button Next_Button,Heading;
	ImageView Previous_Button;
	SharedPreferences settings;
	View Line;
	public  static Context context;
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wizard__page);
		context=this;
		ArrayList<Fragment> fragments=new ArrayList<Fragment>();
		
		// The pages are created in this order; headings and the 1/5 to 5/5 labels depend on it.
		fragments.add(Fragment.instantiate(this,
				Wizard_1.class.getName()));
		
		fragments.add(Fragment.instantiate(this,
				Wizard_2.class.getName()));
		
		fragments.add(Fragment.instantiate(this,
			Wizard_3.class.getName()));
		
		fragments.add(Fragment.instantiate(this,
				Wizard_4.class.getName()));
		
		fragments.add(Fragment.instantiate(this,
				Wizard_5.class.getName()));
		
		settings=getSharedPreferences(ThemerUtils.PREFS_NAME, Context.MODE_PRIVATE);
		content_Adapter=new ContentAdapter(super.getSupportFragmentManager(),fragments);
		
		/*
		 *Set the Views with Theme Color.
		 */
		Line=findViewById(R.id.line);
		Next_Button= (Button) findViewById(R.id.Next_Button);
		Heading= (Button) findViewById(R.id.view1);
		Previous_Button=(ImageView) findViewById(R.id.previous_button);
		
		Heading. setBackgroundColor(get_Increaded_Theme_Color());
		Line. setBackgroundColor(get_Increaded_Theme_Color());
		Next_Button. setTextColor(get_Increaded_Theme_Color());
		Previous_Button. setColorFilter(get_Increaded_Theme_Color(), PorterDuff.Mode.SRC_IN);
		
		
		
		mPager=(ViewPager) findViewById(R.id.content_View_Pager);
		
			mPager.setAdapter(content_Adapter);
		
		
		
			
			mIndicator=(LinePageIndicator) findViewById(R.id.linePageIndicator1);
			
			mIndicator.setSelectedColor(get_Increaded_Theme_Color());
			mIndicator.setViewPager(mPager);
			// Values below 1 are raised to 1 by ViewPager, so neighbouring pages stay attached.
			mPager.setOffscreenPageLimit(0);
			mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int arg0) {
					// Check if this is the last page
				    // If it is set text Done for down button
					
					if(arg0==content_Adapter.getCount()-1)
						Next_Button.setText("Done");
					else
						Next_Button.setText("Next");
					
					
					// Check if this is first page
					//hide the previous button
					//else set it to visible
					
					if(arg0>0)
						Previous_Button.setVisibility(View.VISIBLE);
					else
						Previous_Button.setVisibility(View.GONE);
					
					// Check if page is First page
					//set its Heading
					if(arg0==0)
						Heading.setText("(1/5) Opening Website.");
					
					
					// Check if page is Second page
					//set its Heading
					if(arg0==1)
						Heading.setText("(2/5) Playing Video to Capture.");
					
					if(arg0==2)
						Heading.setText("(3/5) Yellow Blinking Icon.");
					
					
					if(arg0==3)
						Heading.setText("(4/5) Blue-Beating Button.");
					
					
					if(arg0==4)
						Heading.setText("(5/5) Select Video to Download.");
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
					
				}
			});

}
	
	/**
	 * Reads the theme colour through the wizard's own preference handle; nothing calls it.
	 */
	public int get_Theme_Color()
	{
		return settings.getInt("Color_Theme", Color.parseColor("#64b93a"));
	}
	
	/**
	 * @return integer color value.
	 *  Returns the Color Theme set by user.
	 */
	public int get_Increaded_Theme_Color()
	{
		return ThemerUtils.get_theme_Color(context);
	}
	
	public void next_Tut(View v)
	{
		// This is pressed when next button is pressed 
		//in the wizard
		
		int x=mPager.getCurrentItem()+1;
		// The bound is the adapter's page count, not the pager's attached children.
		if(x<content_Adapter.getCount())
		mPager.setCurrentItem(x,true);
		else
		{
			//Means it is the last child so end the wizard
			if(x==content_Adapter.getCount())
		    finish();
		}
	}
	
	/**
	 * The pages read the static context while they are made; it is let go with this screen.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(context==this)
			context=null;
	}
	
	public void prev_Tut(View v)
	{
		// This funtcion gets called when the Previous button is pressed
		//It checks if is not the first child in the view pager if true
		// then displays the previous child;
		
		int x=mPager.getCurrentItem()-1;
		
		// On page 0, x is -1 and nothing happens.
		if(x>-1)
			mPager.setCurrentItem(x,true);
	}
	public void click_demo(View v)
	{
		Toast.makeText(Wizard_Page.this,"This is only a Demo." , Toast.LENGTH_SHORT).show();
	}
	public void Download_Video(View v)
	{
		Toast.makeText(Wizard_Page.this,"This is only a Demo." , Toast.LENGTH_SHORT).show();
	}


}
