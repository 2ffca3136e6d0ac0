/**
 * Groups a start hour, an end hour, a player index and a slot array.
 */
public final class ShowRange
{
    public int endHour;
    public int playerIndex;
    public int startHour;
    public int[] slotRange;

    public ShowRange(int pstart, int pend, int ppid, int pslots[])
    {
        startHour = pstart;
        endHour = pend;
        playerIndex = ppid;
        slotRange = pslots;
    }
}
