/*
 * Metadata for a design file: title, design type, platform series, design name, author, tester,
 * approver and a format version. The class uses Externalizable so these eight fields are written
 * and read in a fixed order. The setters and getters use shorter names for some fields:
 * setDefinition/getDefinition for the type, and setPlatform/getPlatform for the series. Tester and
 * approver keep their factory defaults unless set explicitly.
 */
package com.ixvelin.ubqide;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public final class ubqHeader implements Externalizable, Serializable
{
  private String title = "Pinball Design";
  private String definitionType = "Unknown Design";
  private String definitionSeries = "Gottlieb EM";
  private String definitionName = "Example";
  private String author = "Sample Works group";
  private String testedby = "factory untested";
  private String approvedby = "factory unverified";
  private int version = 0;
  
  
  /**
   * Replaces the default title with "Ubiquitous Pinball Design" and uses the caller's version.
   */
  public ubqHeader(String definitionType, String definitionSeries, String definitionName, 
                   String author, int version)
    {
      super();
      
      this.definitionType = definitionType;
      this.definitionSeries = definitionSeries;
      this.definitionName = definitionName;
      this.version = version;
      this.author = author;
      this.title = "Ubiquitous Pinball Design";
      
      return;
    }
               
  /**
   * Same as the five-argument constructor, but the version is fixed at 2.
   */
  public ubqHeader(String definitionType, String definitionSeries, String definitionName, 
                   String author)
    {
      super();
      
      this.definitionType = definitionType;
      this.definitionSeries = definitionSeries;
      this.definitionName = definitionName;
      this.author = author;
      this.version = 2;    
      this.title = "Ubiquitous Pinball Design";
      
      return;
    }
      
      /**
       * Externalizable reading calls this public no-argument constructor, so every field keeps its
       * declared default until readExternal replaces it.
       */
      public ubqHeader()
    {
      super();
      
      return;
    }
      

      public void setTitle(String newTitle)  
      {  
        title = newTitle;
      }
      
      public void setDefinition(String definition)  
      {  
        this.definitionType = definition;
      }
      
      public void setName(String name)  
      {  
        this.definitionName = name;
      }
      
      public void setPlatform(String series)  
      {  
        this.definitionSeries = series;
      }
      
      public void setAuthor(String designer)  
      {  
        this.author = designer;
      }

      public void setApproved(String approver)  
      {  
        this.approvedby = approver;
      }

      public void setTested(String testor)  
      {  
        this.testedby = testor;
      }
      
      /**
       * The version is a plain int that is written last in the serialized form, and no range is
       * checked.
       */
      public void setVersion(int format)
      {
          this.version = format;    
      }
      
      public String getAuthor()  
      {  
        return(this.author);
      }
      
      public String getDefinition()  
      {  
        return(this.definitionType);
      }
      
      public String getPlatform()  
      {  
        return(this.definitionSeries);
      }
      
      public String getName()  
      {  
        return(this.definitionName);
      }

      public String getTester()  
      {  
        return(this.testedby);
      }
     
      public String getApprover()  
      {  
        return(this.approvedby);
      }

      public int getVersion() {
          return(this.version);
      }
     
      public String getTitle() {
          return(this.title);
      }
    
      protected Object clone() throws CloneNotSupportedException
      {
        return super.clone();
      }
      
      protected void finalize() throws Throwable
      {
        super.finalize();
      }
      
      /**
       * Identity hash, so two headers with equal metadata hash differently.
       */
      public int hashCode()
      {
        return super.hashCode();
      }
      
      public String toString()
      {
        // Gives the class name and identity hash in the same form as Object's default, not any
        // metadata, so list views need getName or getTitle for readable text.
        return getClass().getName() + '@' + Integer.toHexString(hashCode());
      }

   /**
    * Fields must be read in exactly the order writeExternal writes them: title, type, series,
    * name, author, tester, approver, then version. Change both methods together or stored headers
    * misread.
    */
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException{
	 this.title = in.readUTF();
	 this.definitionType = in.readUTF();
	 this.definitionSeries = in.readUTF();
	 this.definitionName = in.readUTF();
	 this.author = in.readUTF();
	 this.testedby = in.readUTF();
	 this.approvedby = in.readUTF();
	 this.version = in.readInt();
	      return;
	   }

	  /**
	   * writeUTF throws NullPointerException on a null string and UTFDataFormatException when the
	   * encoded form exceeds 65535 bytes, so all seven text fields must be non-null and of modest
	   * length before writing.
	   */
	  public void writeExternal(ObjectOutput out) throws IOException {
	    out.writeUTF(this.title);
	    out.writeUTF(this.definitionType);
	    out.writeUTF(this.definitionSeries);
	    out.writeUTF(this.definitionName);
	    out.writeUTF(this.author);
	    out.writeUTF(this.testedby);
	    out.writeUTF(this.approvedby);
	    out.writeInt(this.version);
	    return;
       }
      
}
