/*
 * Holds the result of one Dailymotion extraction: a title, an id, and four parallel lists in which
 * index i of Urls, Resolution, Sizes and Type describes the same stream. Add appends to all four
 * together, which keeps them aligned, and the getters return the live lists, so a caller's changes
 * show up here.
 */
package com.solroria.allvideosdownloader.UrlExtractors;

import java.util.ArrayList;

public class Dailymotion_Object {
	
	String Title = "";
	String id = "";
	ArrayList<String> Urls = new ArrayList<String>();
	ArrayList<String> Resolution = new ArrayList<String>();
	ArrayList<String> Type = new ArrayList<String>();
	ArrayList<String> Sizes = new ArrayList<String>();
	
	public void Add(String Url,String Resolutions,String Size, String Type){
		
		Urls.add(Url);
		Resolution.add(Resolutions);
		Sizes.add(Size);
		this.Type.add(Type);
		
	}
	
	public void setTitle(String title){
		
		Title = title;
		
	}
	
    public void setID(String id){
    	
    	this.id = id;
    	
    }


	public String getID(){

		return id;

	}
	
	public ArrayList<String> get_Urls(){
		
		return Urls;
		
	}
	
	public ArrayList<String> get_Resolutions(){
		
		return Resolution;
		
	}

	public ArrayList<String> get_Sizes(){

		return Sizes;

	}

	
	public ArrayList<String> get_Type(){
		
		return Type;
		
	}
	
	public String getTitle(){
		
		return Title;
		
	}
	
	/**
	 * Empties the four lists and the title but leaves id as it was.
	 */
	public void clear_All(){
		
		Urls.clear();
		Resolution.clear();
		Title = "";
		Sizes.clear();
		Type.clear();
		
	}

}
