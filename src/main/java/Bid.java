/**
 * Pairs a score with a board sprite.
 */
public final class Bid
{
	public int score;
    public BoardSprite player;

    public Bid(int pscore, BoardSprite pplayer)
    {
        score = pscore;
        player = pplayer;
    }
}
