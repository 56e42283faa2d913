/*
 * File chooser filter that shows every directory and any file whose name ends with the stored
 * extension, and gives the stored description to the chooser for display.
 */
package com.ixvelin.ubqide;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class PinFilters extends FileFilter{
    public String jext = null;
    public String jdesc = null;

    public PinFilters(String ext, String desc){
	super();
	
	this.jext = ext;
	this.jdesc = desc;
	return;
    }

    public PinFilters(){
	super();
	
	jext = "exa";
	this.jdesc = "Example file filter";
	return;
    }
    
    @Override
    public boolean accept(File file){
        // The match is a case-sensitive suffix test with no dot added, so extension "exa" accepts
        // "data.exa" and also "hexa", but rejects "DATA.EXA".
        if(file.isDirectory() ||
           (file.getName().endsWith(jext))) 
	    return true;
        
        else
	    return false;
    }
    
    public void setExt(String ext){
	jext = ext;
	
	return;
    }
    
    public void setDescription(String ndesc){
	jdesc = ndesc;
	
	return;
    }
    
    @Override
    public String getDescription(){
        return(jdesc);
    }
}
