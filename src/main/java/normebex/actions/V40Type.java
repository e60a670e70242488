package normebex.actions;

/**
 * Categories with integer codes; END takes 999, well apart from 0–2.
 */
public enum V40Type 
{
	 NONE(0),IOT(1),WEARABLE(2),END(999);
     
    private final int type;
     
    private V40Type(int type){
         this.type=type;
    }	
   
}
