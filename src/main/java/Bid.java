/**
 * A call for the elevator: the row asked for and the figure that asked.
 */
public final class Bid
{
	public int row;
    public BoardSprite figure;

    /**
     * Stores both values as given; neither row nor figure is checked.
     */
    public Bid(int prow, BoardSprite pfigure)
    {
        row = prow;
        figure = pfigure;
    }
}
