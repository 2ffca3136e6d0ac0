import java.util.Vector;

/**
 * A news story: hands out its headlines, one for each title it was given.
 */
public final class CardDealer
{
	public int spent;
	public int price;
	public Vector titles;
	public int category;
	private int nextTitle;
	
	public CardDealer(int pcategory, int pprice, String[] ptitles)
	{
		
		category = pcategory;
		price = pprice;
		// The titles are copied, so later changes to the caller's array do not alter the queue.
		titles = new Vector();
		for(int i = 0; i < ptitles.length; i++)
		{
			titles.addElement(ptitles[i]);
		}
		
		spent = 0;
		nextTitle = 0;
	}
	
	/**
	 * Builds the story's next headline or returns null once every title is out.
	 */
	public final SlotInfo nextHeadline(int pday, int phour, int pplayers)
	{
		if(nextTitle < titles.size())
		{
			// Post-increment hands each title out once, in the order given.
			return new SlotInfo((String)titles.elementAt(nextTitle++),
									pday, phour, price, category, pplayers);
		} else
		{
			// Set only after every title has been handed out; it stays 0 while headlines remain.
			spent = 8;
			return null;
		}
	}
}
