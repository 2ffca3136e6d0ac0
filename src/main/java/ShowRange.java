/**
 * A computer channel's task: an action, the column and row of its room, and its arguments.
 */
public final class ShowRange
{
    public int column;
    public int row;
    public int action;
    public int[] args;

    /**
     * The args array reference is kept as is, so later changes by the caller show through.
     */
    public ShowRange(int paction, int pcolumn, int prow, int pargs[])
    {
        action = paction;
        column = pcolumn;
        row = prow;
        args = pargs;
    }
}
