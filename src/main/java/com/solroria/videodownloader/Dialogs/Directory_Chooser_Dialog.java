/*
 * Shows a themed dialog that lets the user pick a folder and reports the confirmed path to a
 * ChosenDirectoryListener. The first screen lists storage roots taken from Storage_Utils by
 * display name, and tapping one sets m_dir to that storage's path. Later screens list the
 * subfolders of m_dir: tapping a folder appends its name, and Back moves to the parent until m_dir
 * reaches m_sdcardDirectory. m_subdirs is the same list object the adapter wraps, so
 * updateDirectory refills it in place and notifies the adapter. An optional New folder button
 * creates a subfolder and enters it, and confirming passes m_dir to the listener and closes the
 * dialog.
 */
package com.solroria.videodownloader.Dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solroria.themer_library.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Directory_Chooser_Dialog {
	
	Dialog dialog;
    ListView list;
	/**
	 * Read when the dialog is built, so it has to be set before chooseDirectory to take effect.
	 */
	private boolean m_isNewFolderEnabled = true;
    /**
     * The canonical form of "/storage". It is the fallback starting directory and the point where
     * Back stops climbing.
     */
    private String m_sdcardDirectory = "";
    private int ThemColor = 0;
    private Context m_context;
    private TextView m_titleView;

    /**
     * Current path, built by appending "/" plus a folder name when the user goes down and by
     * File.getParent when the user goes up.
     */
    private String m_dir = "";
    /**
     * Shared with m_listAdapter; it is cleared and refilled in place rather than replaced, so the
     * adapter keeps showing this list.
     */
    private List<String> m_subdirs = null;
    // True while the list shows the storage roots of the first screen rather than folders.
    private boolean m_isStorageList = false;
    private ChosenDirectoryListener m_chosenDirectoryListener = null;
    private ArrayAdapter<String> m_listAdapter = null;
    LayoutInflater inflater;

    //////////////////////////////////////////////////////
    // Interface
    //////////////////////////////////////////////////////

    public interface ChosenDirectoryListener
    {
        /**
         * Receives the current m_dir when the user presses the confirm button.
         */
        public void onChosenDir(String chosenDir);
    }

    //////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////

    public Directory_Chooser_Dialog(Context context, int Color, ChosenDirectoryListener chosenDirectoryListener)
    {
    	ThemColor = Color;
        m_context = context;
        m_sdcardDirectory = "/storage";
        m_chosenDirectoryListener = chosenDirectoryListener;
        try {
            // If canonicalization fails, the root stays the literal "/storage".
            m_sdcardDirectory = new File(m_sdcardDirectory).getCanonicalPath();
        } catch (IOException ioe) {
        }
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //////////////////////////////////////////////////////
    // Public Methods
    //////////////////////////////////////////////////////

    public void setNewFolderEnabled(boolean isNewFolderEnabled)
    {
        m_isNewFolderEnabled = isNewFolderEnabled;
    }

    public boolean getNewFolderEnabled()
    {
        return m_isNewFolderEnabled;
    }

    public void chooseDirectory()
    {
        // Starts at the storage root.
        chooseDirectory(m_sdcardDirectory);
    }

    public void chooseDirectory(String dir)
    {
        File dirFile = new File(dir);
        // A missing path, or one that names a file, falls back to the root; for example "/nope"
        // becomes the canonical "/storage".
        if (! dirFile.exists() || ! dirFile.isDirectory())
        {
            dir = m_sdcardDirectory;
        }

        try {
            dir = new File(dir).getCanonicalPath();
        } catch (IOException ioe) {
            // If the path cannot be canonicalized, no dialog is shown and the caller gets no
            // signal.
            return;
        }

        m_dir = dir;
        // Type 0 lists storage roots and does not use dir, so the first screen shows storages
        // whatever path was passed; dir only becomes the title.
        m_subdirs = getDirectories(dir,0);
        m_isStorageList = true;

        class DirectoryOnClickListener implements DialogInterface.OnClickListener
        {
            public void onClick(DialogInterface dialog, int item)
            {
            	
                m_dir += "/" + ((AlertDialog)dialog).getListView().getAdapter().getItem(item);
                updateDirectory();
            }
        }

        dialog = createDirectoryChooserDialog(dir, m_subdirs, new DirectoryOnClickListener());

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {


            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
            	boolean handled = false;
                // Only ACTION_DOWN is handled, so a single press, which also sends ACTION_UP,
                // moves up just one level; for example "/storage/emulated/0/Movies" becomes
                // "/storage/emulated/0".
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // At the root, the key is left unhandled. Because the dialog is not
                    // cancelable, Back then leaves it open.
                    if (!m_dir.equals(m_sdcardDirectory))
                    {
                        m_dir = new File(m_dir).getParent();
                        updateDirectory();
                        handled = true;
                    }
                }
                return handled;
            }
        });
        dialog.show();
    }

    /**
     * Returns false when the path already exists or mkdir fails. mkdir creates only the last
     * segment, so the parent has to exist.
     */
    private boolean createSubDir(String newDir)
    {
        File newDirFile = new File(newDir);
        if(!newDirFile.exists() )
        {
            return newDirFile.mkdir();
        }
        return false;
    }

    /**
     * Type 0 returns storage display names and ignores dir; any other type returns the names of
     * dir's direct subfolders, or an empty list if dir is not a directory. Any exception, such as
     * listFiles returning null on an I/O error, is swallowed, and whatever was collected so far is
     * returned.
     */
    private List<String> getDirectories(String dir,int type)
    {
        List<String> dirs = new ArrayList<String>();
        try
        {
        	if(type == 0){
        		List<Storage_Utils.StorageInfo> s = Storage_Utils.getStorageList();
	        	for(int x = 0; x < s.size(); x++){
	        		// A storage is listed only when its display name contains one of these SD card
	        		// labels; other storages never appear on the first screen.
	        		if(
	        				    (" " + s.get(x).getDisplayName()).contains("Internal SD card") 
	        				 || (" " + s.get(x).getDisplayName()).contains("SD card")
	        				 || (" " + s.get(x).getDisplayName()).contains("SD card0")
	        				 || (" " + s.get(x).getDisplayName()).contains("SD card1")
	        				 || (" " + s.get(x).getDisplayName()).contains("SD card2")
	        				 || (" " + s.get(x).getDisplayName()).contains("SD card3")
	        				 || (" " + s.get(x).getDisplayName()).contains("SD card4"))
	        				dirs.add(s.get(x).getDisplayName());
	        	}
	        } else {
	            File dirFile = new File(dir);
	
	            if (!dirFile.exists() || !dirFile.isDirectory())
	            {
	                return dirs;
	            }
	
	            for (File file : dirFile.listFiles())
	            {
	                // Only directories are listed, including names that begin with a dot; plain
	                // files are skipped.
	                if (file.isDirectory())
	                {
	                    dirs.add( file.getName());
	                }
	            }
        	}
        }
        catch (Exception e)
        {

        }

        
        
        // String.compareTo orders by case-sensitive code point, so "Zed" sorts before "alpha".
        Collections.sort(dirs, new Comparator<String>()
        {
            public int compare(String o1, String o2)
            {
            	return o1.compareTo(o2);
            }
        });
        return dirs;
    }

    
    private Dialog createDirectoryChooserDialog(String title, List<String> listItems,
                                             DialogInterface.OnClickListener onClickListener)
    {

    	// Builds the view, wires every button and stores the new Dialog in the dialog field, which
    	// the button listeners read when they are clicked.
    	View localView = inflater.inflate(R.layout.directory_choose_layout, null);
		LinearLayout data = (LinearLayout) localView.findViewById(R.id.ActionbarOuLetter);
		data.setBackgroundColor(get_Default_Theme_Color());

		m_titleView = (TextView) localView.findViewById(R.id.Title_DialogListView);
        m_titleView.setText(title);
        Button newDirButton = (Button)localView.findViewById(R.id.Icon_DialogListView);
        // The header's icon button is reused as the New folder button.
        newDirButton.setText("New folder");
        newDirButton.setOnClickListener(new Button.OnClickListener()
        {
			public void onClick(View v)
            {
                final EditText input = new EditText(m_context);

                new AlertDialog.Builder(m_context)
                .setTitle("New folder name")
                .setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        Editable newDir = input.getText();
                        // The name is used as typed. An empty name gives m_dir plus "/", which
                        // File resolves to m_dir itself; that path already exists, so createSubDir
                        // returns false and the failure toast is shown.
                        String newDirName = newDir.toString();
                        // Create new directory
                        if ( createSubDir(m_dir + "/" + newDirName))
                        {
                            // Navigate into the new directory
                            m_dir += "/" + newDirName;
                            updateDirectory();
                        }
                        else
                        {
                            Toast.makeText(m_context, "Failed to create '" + newDirName +
                                    "' folder", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("Cancel", null).show();
            }
        });

        if (!m_isNewFolderEnabled)
        {
            newDirButton.setVisibility(View.GONE);
        }
        
        Button positive = (Button)localView.findViewById(R.id.PositiveButton);
        positive.setOnClickListener(new Button.OnClickListener()
        {
		public void onClick(View v){
			// With no listener set, confirm neither reports nor closes the dialog.
			if (m_chosenDirectoryListener != null)
	       	{
	           m_chosenDirectoryListener.onChosenDir(m_dir);
	           dialog.dismiss();
	       	}
		}
        });
        Button Negative = (Button)localView.findViewById(R.id.NegativeButton);
        Negative.setOnClickListener(new Button.OnClickListener()
        {
		public void onClick(View v){
			dialog.dismiss();
		}
        });
        
        m_listAdapter = createListAdapter(listItems);
        list = (ListView)localView.findViewById(R.id.OptionListView);
        list.setAdapter(m_listAdapter);

        dialog = new Dialog(m_context, R.style.Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show through.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(localView);
        // Back and outside touches do not close the dialog, so only the confirm and Cancel buttons
        // dismiss it.
        dialog.setCancelable(false);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
        	 
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos,
                    long id) {
            	
            	// Storage roots jump to their path; other entries are subfolders of the current
            	// directory, even when their names hold "SD card"
            	if(m_isStorageList && (
            				    (" " + (String)list.getAdapter().getItem(pos)).contains("Internal SD card") 
            				 || (" " + (String)list.getAdapter().getItem(pos)).contains("SD card")
            				 || (" " + (String)list.getAdapter().getItem(pos)).contains("SD card0")
            				 || (" " + (String)list.getAdapter().getItem(pos)).contains("SD card1")
            				 || (" " + (String)list.getAdapter().getItem(pos)).contains("SD card2")
            				 || (" " + (String)list.getAdapter().getItem(pos)).contains("SD card3")
            				 || (" " + (String)list.getAdapter().getItem(pos)).contains("SD card4"))){
            		
            		
            		List<Storage_Utils.StorageInfo> s = Storage_Utils.getStorageList();
		        	// The tapped position is used as an index into a fresh Storage_Utils list, and
		        	// that entry's path becomes m_dir.
		        	m_dir = s.get(pos).path;
         	}else{
	            m_dir += "/" + list.getAdapter().getItem(pos);
            }
	        updateDirectory();
            }
        });
        return dialog;
    }
    
    
    private void updateDirectory()
    {
        // Refilling the same list object keeps the adapter bound to it.
        m_subdirs.clear();
        m_subdirs.addAll(getDirectories(m_dir,1));
        // After the first navigation, every tap appends a subfolder name, even when the name
        // contains an SD card label.
        m_isStorageList = false;
        m_titleView.setText(m_dir);

        m_listAdapter.notifyDataSetChanged();
    }

    private ArrayAdapter<String> createListAdapter(List<String> items)
    {
        // Uses the platform's select_dialog_item row with its text1 view.
        return new ArrayAdapter<String>(m_context, android.R.layout.select_dialog_item, android.R.id.text1, items)
        {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View v = super.getView(position, convertView, parent);
                if (v instanceof TextView)
                {
                    // Enable list item (directory) text wrapping
                    TextView tv = (TextView) v;
                    // Clearing the fixed height and the ellipsize setting lets long folder names
                    // wrap onto more lines instead of being cut.
                    tv.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tv.setEllipsize(null);
                }
                return v;
            }
        };
    }
    
    
    public int get_Default_Theme_Color()
	{
		SharedPreferences settings;
		// Reads the "Color_Theme" int from the "App_Settings" preferences and falls back to a
		// fixed green when it is absent.
		settings = m_context.getSharedPreferences("App_Settings", Context.MODE_PRIVATE);
		return settings.getInt("Color_Theme", Color.parseColor("#64b93a"));
	}
    
}
