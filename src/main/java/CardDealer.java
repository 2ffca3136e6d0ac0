import java.util.Vector;

/**
 * Deals cards, one for each string it was given.
 */
public final class CardDealer
{
	public int drawCount;
	public int cardColor;
	public Vector cards;
	public int deckId;
	private int topCardId;
	
	public CardDealer(int pcolor, int pstrip, String[] picnpaths)
	{
		
		deckId = pcolor;
		cardColor = pstrip;
		cards = new Vector();
		for(int i = 0; i < picnpaths.length; i++)
		{
			cards.addElement(picnpaths[i]);
		}
		
		drawCount = 0;
		topCardId = 0;
	}
	
	/**
	 * Builds the next card in the deck or returns null once the deck is spent.
	 */
	public final SlotInfo drawCard(int plevel, int pscore, int pcardid)
	{
		if(topCardId < cards.size())
		{
			SlotInfo ret = new SlotInfo((String)cards.elementAt(topCardId++),
									plevel, pscore, cardColor, deckId, pcardid);
			return ret;
		} else
		{
			drawCount = 8;
			return null;
		}
	}
}
