/*
 * Wraps a comma-separated list of integers as an item spec. Slot 0 indexes a record in the shared
 * GameContext table, slot 1 holds a level or value, slot 2 a maximum and an optional slot 3 a cost
 * or required level. The text methods fill the record's template with these numbers, and some
 * replace "@" with the maximum or a label. toCode and toRaw map between two sets of ids in
 * opposite directions.
 */
package unnamed;

public class ItemSpec
{
  public int[] data;
  public ItemSpec(String spec)
  {
    // Integer.parseInt throws NumberFormatException on any part that is not an integer, so one bad
    // value fails the whole constructor.
    String[] parts=Clock.split(spec,",");
    data=new int[parts.length];
    for(int i=0;i<parts.length;i++)data[i]=Integer.parseInt(parts[i]);
  }
  
  // raw id -> kind code, -1 if there is none
  public static int toCode(int n)
  {
    switch(n)
    {
     case 406:return 199;
     case 407:return 200;
     case 408:return 201;
     case 409:return 202;
     case 410:return 203;
     case 411:return 204;
     case 412:return 205;
     case 413:return 206;
     case 827:return 345;
     case 826:return 344;
    }
    return -1;
  }
  public static ItemSpec fromCode(int n)
  {
    // Builds a spec with level 0, maximum -1 and cost 0; for example 406 gives "199,0,-1,0".
    return new ItemSpec(""+toCode(n)+",0,-1,0");
  }
  public boolean meetsLevel(Unit unit)
  {
    boolean b=false;
    // A spec with fewer than four values throws here, the exception is caught, and the method
    // returns false.
    try{if(data[3]>=unit.level)b=true;}catch(Exception e){}
    return b;
  }

  public String describe()
  {
    // Kind 340 with a positive level names a variant, using the level as its index, instead of
    // filling the record text.
    if(data[0]==340&&data[1]>0)return Texts.prefix+" "+GameContext.getInstance().variants[data[1]].name;
    // A range is shown only when the level and maximum are both non-negative and differ; level 2
    // with maximum 5 gives "(2-5)".
    if(data[1]>=0&&getMax()>=0&&data[1]!=getMax())return Clock.fill(GameContext.getInstance().records[data[0]].text,"("+Clock.formatInt(data[1])+"-"+Clock.formatInt(getMax())+")");
    else if(data[1]>=0)return Clock.fill(GameContext.getInstance().records[data[0]].text,""+Clock.formatInt(data[1]));
    else if(getMax()>=0)return Clock.fill(GameContext.getInstance().records[data[0]].text,""+Clock.formatInt(getMax()));
    else return "";
  }

  public String format(int n)
  {
    // With n=20, data[3]=10 and data[1]=3, max is 30 and n becomes 3+30/10=6, then it is capped at
    // getMax().
    int max=data.length>3?n+data[3]:n;
    n=data[1]+max/10;
    if(n>getMax())n=getMax();
    return Clock.fill(GameContext.getInstance().records[data[0]].text,""+n).replaceAll("@",""+getMax());
  }

  public int setLevel(int n){return data[1]=n;}
  public String getDescription()
  {
    return Clock.fill(GameContext.getInstance().records[data[0]].text,""+data[1]).replaceAll("@",""+getMax());
  }
  public int getKind(){return data[0];}
  public int addLevel(int n){return data[1]+=n;}
  public int getLevel(){return data[1];}
  public int setMax(int max){return data[2]=max;}
  /**
   * Returns -1 when the spec has no maximum slot.
   */
  public int getMax(){return data.length<3?-1:data[2];}
  public String join()
  {
    String out="";
    for(int i=0;i<data.length;i++)
    {
     out+=data[i];
     if(i<data.length-1)out+=",";
    }
    return out;
  }
  public Record getEntry()
  {
    return GameContext.getInstance().records[data[0]];
  }
  // kind code -> raw id, -1 if there is none
  public int toRaw()
  {
    switch(data[0])
    {
     case 199:return 406;
     case 200:return 407;
     case 201:return 408;
     case 202:return 409;
     case 203:return 410;
     case 204:return 411;
     case 205:return 412;
     case 206:return 413;
     case 345:return 827;
     case 344:return 826;
    }
    return -1;
  }
  public int getCost(){
    // Returns 0 when the spec has no fourth slot.
    try{return data[3];}catch(Exception e){return 0;}
  }
  public boolean isSpecial(){
    return data[0]==159||data[0]==163||data[0]==164||data[0]==165||data[0]==361;
  }
  public boolean isFlag()
  {
    return data[0]==361;
  }
  public boolean isFlagB()
  {
    return data[0]==361;
  }
  public boolean isTypeA()
  {
    return data[0]==379;
  }
  public boolean isTypeB()
  {
    return data[0]==380;
  }
  public String text(int level)
  {
    if(getEntry().type==54)return Clock.fill(GameContext.getInstance().records[data[0]].text,Clock.formatValue(data[1]));

    else if(getEntry().type==52)
    {
      String text=Clock.fill(GameContext.getInstance().records[data[0]].text,""+data[1]);
      // For type 52 the level and group choose a label that replaces "@"; if no label matches, the
      // method returns null.
      for(int i=0;i<GameContext.getInstance().labels.length;i++)
       if(GameContext.getInstance().labels[i].level==level&&GameContext.getInstance().labels[i].group==getEntry().group)
         return text.replaceAll("@",GameContext.getInstance().labels[i].text);
      return null;
    }
    else if(getEntry().scale==0x62)return Clock.fill(GameContext.getInstance().records[data[0]].text,""+(data[1]/100f));
    else return Clock.fill(GameContext.getInstance().records[data[0]].text,""+data[1]);
  }
}
