import java.util.Enumeration;
import java.util.Vector;

public final class SchedulePanel
{
    private StudioCanvas parent;

    private int top;

    private int cellHeight;

    private int slotCount;

    private int mode;

    private int movieIndex;

    private int choice;

    private String[] buttonLabels;

    public SchedulePanel(StudioCanvas pparent, GameCatalog pstore)
    {
        parent = pparent;
        top = 0;
        mode = 0;
        choice = -1;
        movieIndex = -1;
        buttonLabels = new String[2];
        buttonLabels[0] = pstore.identity("Pick movie");
        buttonLabels[1] = pstore.identity("Pick comm.");
    }

    public final void paint(Battlefield pboard, int pmode, int pcard)
    {
        cellHeight = parent.font.getHeight();
        slotCount = Math.min(parent.height / (2 * cellHeight), 8);
        int columnWidths[] = new int[3];
        columnWidths[0] = parent.font.stringWidth("00:00") + 10;
        columnWidths[1] = (parent.width - columnWidths[0]) / 2;
        columnWidths[2] = parent.width - columnWidths[0] - columnWidths[1];
        if(mode == 0)
        {
            paintMovieSlots(pboard, pmode, pcard, columnWidths);
            paintCursor(pmode, pcard, columnWidths);
        } else
        {

            if(mode == 1)
            {
                paintMovieSlots(pboard, pmode, parent.headlineIndex, columnWidths);
                paintProgram(pboard, pcard);
            } else
            if(mode == 2)
            {
                paintMovieSlots(pboard, pmode, pcard, columnWidths);
                paintProgramChoice(pboard, pmode, pcard, columnWidths[0] + columnWidths[1], columnWidths[2]);
            } else
            if(mode == 3)
            {
                paintMovieSlots(pboard, pmode, pcard, columnWidths);
                paintOptions(pboard, pcard);
            } else
            if(mode == 4)
            {
                paintMovieSlots(pboard, pmode, pcard, columnWidths);
                paintMovieChoices(pboard, pcard);
            } else
            if(mode == 5)
            {
                paintMovieSlots(pboard, pmode, pcard, columnWidths);
                paintMovieSlot(pboard, pmode, pcard, columnWidths[0], columnWidths[1]);
            }
        }
    }

    private void paintMovieSlots(Battlefield pboard, int pmode, int pcard, int columnWidths[])
    {
        if(mode == 0 || mode == 2 || mode == 5)
            top = Math.min(8 - slotCount, pcard);
        for(int idx = 0; idx < slotCount && idx < 8; idx++)
        {
            paintHourLabel(idx, columnWidths[0]);
            paintSlotRow(pboard, idx, columnWidths[1], columnWidths[0]);
            paintSlotTitle(pboard, idx, columnWidths[2], columnWidths[0] + columnWidths[1]);
        }

    }

    private void paintProgram(Battlefield pboard, int pard)
    {
        StatEntry snapshot = (StatEntry)pboard.contracts.elementAt(pard);
        parent.drawContract(snapshot, parent.width - 5 - parent.width / 2, parent.top + 5, parent.width / 2, cellHeight);
        if(parent.column == 0)
        {
            mode = 0;
            parent.maxRow = 7;
            parent.column = 1;
            parent.row = parent.headlineIndex;
        }
    }

    private void paintOptions(Battlefield pboard, int pard)
    {
        parent.maxRow = parent.genreNames.length - 3;
        int maxLabelWidth = 0;
        for(int idx = 0; idx < parent.genreNames.length; idx++)
            maxLabelWidth = Math.max(maxLabelWidth, parent.font.stringWidth(parent.genreNames[idx]));

        maxLabelWidth += 20;
        String[] visibleLabels = new String[3];
        visibleLabels[0] = parent.genreNames[pard];
        if(visibleLabels[0].length() > 0 && pboard.countMovies(pard - 1) > 0)
            visibleLabels[0] = new StringBuffer().append(visibleLabels[0]).append(" (").append(pboard.countMovies(pard - 1)).append(")").toString();
        visibleLabels[1] = parent.genreNames[pard + 1];
        if(visibleLabels[1].length() > 0 && pboard.countMovies(pard) > 0)
            visibleLabels[1] = new StringBuffer().append(visibleLabels[1]).append(" (").append(pboard.countMovies(pard)).append(")").toString();
        visibleLabels[2] = parent.genreNames[pard + 2];
        if(visibleLabels[2].length() > 0 && pboard.countMovies(pard + 1) > 0)
            visibleLabels[2] = new StringBuffer().append(visibleLabels[2]).append(" (").append(pboard.countMovies(pard + 1)).append(")").toString();
        int depth = parent.drawText(visibleLabels[0], 5, parent.top + 5, maxLabelWidth, -1, 14540253, 0, false, false);
        parent.drawText(visibleLabels[1], 5, parent.top + 5 + depth, maxLabelWidth, -1, 14647424, 0, false, false);
        parent.drawText(visibleLabels[2], 5, parent.top + 5 + 2 * depth, maxLabelWidth, -1, 14540253, 0, false, false);
        parent.drawFrame(5, parent.top + 5, maxLabelWidth, 3 * depth, false);
        if(pboard.countMovies(pard) > 0)
            parent.maxColumn = 2;
        else
            parent.maxColumn = 1;
        if(parent.column == 0)
        {
            mode = 0;
            parent.maxRow = 7;
            parent.maxColumn = 1;
            parent.column = 0;
            parent.row = parent.headlineIndex;
        }
        if(parent.column == 2)
        {
            mode = 4;
            choice = parent.row;
            parent.maxColumn = 1;
            parent.maxRow = pboard.countMovies(choice) - 1;
            parent.row = 0;
            parent.column = 1;
        }
    }

    private void paintMovieChoices(Battlefield pboard, int pard)
    {
        Vector units = new Vector();
        for(Enumeration iter = pboard.availableMovies.elements(); iter.hasMoreElements();)
        {
            Monster slotInfo = (Monster)iter.nextElement();
            if(slotInfo.genre == choice)
                units.addElement(slotInfo);
        }

        Monster selectedUnit = (Monster)units.elementAt(pard);
        parent.drawShow(selectedUnit, 10, parent.top + 10, parent.width - 20, cellHeight, pboard.countPlanned(selectedUnit, 7), true);
        movieIndex = pboard.movies.indexOf(selectedUnit);
        if(parent.column == 0)
        {
            mode = 3;
            parent.column = 1;
            parent.row = choice;
        }
    }

    private void swapSlot(Battlefield pboard, int pos)
    {
        int previous = pboard.commercialSlots[0][pos];
        pboard.commercialSlots[0][pos] = choice;
        if(previous != -1)
        {
            choice = previous;
        } else
        {

            mode = 0;
            parent.maxRow = 7;
            choice = -1;
        }
    }

    private int moveBlock(Battlefield pboard, int pos, Monster slotInfo)
    {
        int displaced = -1;
        for(int offset = 0; offset < slotInfo.blocks; offset++)
            if(pboard.movieSlots[0][pos + offset] != -1)
            {
                displaced = pboard.movieSlots[0][pos + offset];
                clearSlots(pboard, pos + offset, (Monster)pboard.movies.elementAt(pboard.movieSlots[0][pos + offset]));
            }

        for(int offset = 0; offset < slotInfo.blocks; offset++)
            pboard.movieSlots[0][pos + offset] = movieIndex;

        pboard.refreshAvailableMovies();
        return displaced;
    }

    private void clearSlots(Battlefield pboard, int pos, Monster slotInfo)
    {
        int range[] = slotInfo.findPosition(pboard, pos);
        for(int idx = range[0]; idx <= range[1]; idx++)
            pboard.movieSlots[0][idx] = -1;

        pboard.refreshAvailableMovies();
    }

    // true once the show placed at pos has started airing
    private boolean isBlocked(Battlefield pboard, int pos)
    {
        Monster slotInfo = (Monster)pboard.movies.elementAt(pboard.movieSlots[0][pos]);
        int[] showSlots = slotInfo.findPosition(pboard, pos);
        if(showSlots[0] >= parent.hour - 18 && (showSlots[0] != parent.hour - 18 || parent.minute <= 4)
                && (showSlots[0] >= parent.hour - 18 && (showSlots[0] != parent.hour - 18 || parent.minute <= 4) || showSlots[1] < pos))
            return false;
        else
            return true;
    }

    private void paintSlotRow(Battlefield pboard, int idx, int ppos, int pcard)
    {
        int pos1 = idx + top;
        int coord[] = new int[2];
        if(pos1 < 7)
        {
            int pard = 0xdddddd;
            String title;
            if(pboard.labels[0][pos1].length() > 0)
            {
                title = pboard.labels[0][pos1];
                coord[0] = pboard.levelTable[0][pos1];
                coord[1] = pboard.extraTable[0][pos1];
            } else
            if(pboard.movieSlots[0][pos1] != -1)
            {
                Monster slotInfo = (Monster)pboard.movies.elementAt(pboard.movieSlots[0][pos1]);
                title = slotInfo.name;
                if(slotInfo.isSerial())
                {
                    int frame = pboard.countPlanned(slotInfo, pos1);
                    title = title.concat("|").concat(slotInfo.episodeAt(frame));
                }
                coord = slotInfo.findPosition(pboard, pos1);
            } else
            {

                title = "";
                coord[0] = pos1;
                coord[1] = pos1;
                pard = 0xaaaaaa;
            }
            if(parent.hour > coord[0] + 18 || parent.hour == coord[0] + 18 && parent.minute > 4)
                pard = 0xdf2020;
            coord[0] = Math.max(coord[0], top);
            coord[1] = Math.min(coord[1], top + slotCount - 1);
            int span = coord[1] - coord[0] + 1;
            if(span < 2 || coord[0] == pos1)
                parent.drawText(title, pcard, parent.top + idx * 2 * cellHeight, ppos, span * 2 * cellHeight, pard, 0, false, true);
        } else
        {
            parent.drawText(buttonLabels[0], pcard, parent.top + idx * 2 * cellHeight, ppos, cellHeight, 0xdddddd, 1, true, true);
        }
    }

    private void paintSlotTitle(Battlefield pboard, int idx, int ppos, int pcard)
    {
        int pos1 = idx + top;
        if(pos1 < 7)
        {
            if(parent.hour > pos1 + 18 || parent.hour == pos1 + 18 && parent.minute > 54)
            {
                parent.drawText(parent.statusLines[pos1], pcard, parent.top + idx * 2 * cellHeight, ppos, 2 * cellHeight, 0xdf2020, 0, false, true);
                return;
            }

            if(pboard.commercialSlots[0][pos1] == -1)
            {
                parent.drawText("", pcard, parent.top + idx * 2 * cellHeight, ppos, 2 * cellHeight, 0xaaaaaa, 0, false, true);
                return;
            }

            StatEntry licenseEntry = (StatEntry)pboard.contracts.elementAt(pboard.commercialSlots[0][pos1]);
            int len = 1;
            if(parent.hour > 17 && parent.minute > 54)
                len = 0;
            for(int offset = Math.max(0, parent.hour - 18); offset < pos1; offset++)
                if(pboard.commercialSlots[0][offset] == pboard.commercialSlots[0][pos1])
                    len++;

            String summary = new StringBuffer().append(licenseEntry.company).append(" (").append(licenseEntry.aired + len).append("/").append(licenseEntry.spots).append(")|min. ").append(licenseEntry.minAudience / 100).append(".").append(licenseEntry.minAudience % 100 < 10 ? "0" : "").append(licenseEntry.minAudience % 100).toString();
            parent.drawText(summary, pcard, parent.top + idx * 2 * cellHeight, ppos, 2 * cellHeight, 0xdddddd, 0, false, true);
        } else
        {
            parent.drawText(buttonLabels[1], pcard, parent.top + idx * 2 * cellHeight, ppos, cellHeight, 0xdddddd, 1, false, true);
        }
    }

    private void paintHourLabel(int idx, int ppos)
    {
        int hourIndex = idx + top;
        if(hourIndex < 7)
        {
            int pard = 0xdddddd;
            if(parent.hour >= hourIndex + 18)
                pard = 0xdf2020;
            String time = new StringBuffer().append("").append(hourIndex + 18).append(":00").toString();
            if(hourIndex == 6)
                time = "00:00";
            parent.drawText(time, 0, parent.top + idx * 2 * cellHeight, ppos, 2 * cellHeight, pard, 1, true, true);
        }
    }

    private void paintMovieSlot(Battlefield pboard, int ppos, int position, int ppard, int columnWidth)
    {
        if(ppos == 0)
        {
            Monster slotInfo = (Monster)pboard.movies.elementAt(movieIndex);
            int topOffset = 0;
            if(position > 8 - slotCount)
                topOffset = position - (8 - slotCount);
            parent.drawText(slotInfo.name, ppard + 5, parent.top + 5 + topOffset * 2 * cellHeight, columnWidth, slotInfo.blocks * 2 * cellHeight, 0xdf8080, 0, false, false);
        } else
        {
            parent.maxRow = 7;
            mode = 0;
        }
    }

    private void paintProgramChoice(Battlefield pboard, int ppos, int position, int ppard, int columnWidth)
    {
        if(ppos == 1)
        {
            StatEntry snapshot = (StatEntry)pboard.contracts.elementAt(choice);
            int topOffset = 0;
            if(position > 8 - slotCount)
                topOffset = position - (8 - slotCount);
            parent.drawText(snapshot.company, ppard - 5, parent.top + 5 + topOffset * 2 * cellHeight, columnWidth, cellHeight, 0xdf8080, 0, false, false);
            parent.drawText(new StringBuffer().append("(").append(snapshot.aired + 1).append("/").append(snapshot.spots).append(")").toString(), ppard - 5, parent.top + 5 + cellHeight + topOffset * 2 * cellHeight, columnWidth, cellHeight, 0xdf8080, 0, false, false);
        } else
        {
            parent.maxRow = 7;
            mode = 0;
        }
    }

    private void paintCursor(int pmode, int ppos, int pcard[])
    {
        int ppard = pcard[pmode + 1];
        int rowHeight = 2 * cellHeight;
        if(ppos == 7)
            rowHeight = cellHeight;
        int offsetY = 0;
        if(ppos > 8 - slotCount)
            offsetY = (ppos - (8 - slotCount)) * 2 * cellHeight;
        int x = 0;
        if(pmode > 0)
            x = pcard[0] + pcard[1];
        else
            x = pcard[0];
        parent.drawFrame(x + 1, parent.top + offsetY + 1, ppard - 2, rowHeight - 2, true);
    }

    public final void handleKey(Battlefield pboard, int pmode, int ppos)
    {
        if(mode == 0)
        {
            if(pmode == 0)
            {
                if((ppos == 7 || pboard.movieSlots[0][ppos] == -1) && pboard.availableMovies.size() > 0)
                {
                    mode = 3;
                    parent.headlineIndex = Math.min(6, ppos);
                    parent.row = 0;
                    parent.column = 1;
                }
                if(ppos < 7 && pboard.movieSlots[0][ppos] != -1 && !isBlocked(pboard, ppos))
                {
                    mode = 5;
                    movieIndex = pboard.movieSlots[0][ppos];
                    Monster slotInfo = (Monster)pboard.movies.elementAt(movieIndex);
                    clearSlots(pboard, ppos, slotInfo);
                    parent.maxRow = 7 - slotInfo.blocks;
                    if(parent.row > parent.maxRow)
                        parent.row = parent.maxRow;
                }
            } else
            {
                if((ppos == 7 || pboard.commercialSlots[0][ppos] == -1) && pboard.contracts.size() > 0)
                {
                    mode = 1;
                    parent.headlineIndex = Math.min(6, ppos);
                    parent.row = 0;
                    parent.maxRow = pboard.contracts.size() - 1;
                }
                if(ppos < 7 && pboard.commercialSlots[0][ppos] != -1)
                {
                    mode = 2;
                    choice = pboard.commercialSlots[0][ppos];
                    pboard.commercialSlots[0][ppos] = -1;
                    parent.maxRow = 6;
                }
            }
        } else
        if(mode == 1)
        {
            mode = 2;
            choice = ppos;
            parent.row = parent.headlineIndex;
            parent.maxRow = 6;
        } else
        if(mode == 2)
        {
            if(parent.hour < ppos + 18 || parent.hour == ppos + 18 && parent.minute < 55)
                swapSlot(pboard, ppos);
        } else
        if(mode == 3)
        {
            if(pboard.countMovies(ppos) > 0)
            {
                mode = 4;
                choice = parent.row;
                parent.row = 0;
                parent.maxRow = pboard.countMovies(choice) - 1;
            }
        } else
        if(mode == 4)
        {
            Monster slotInfo = (Monster)pboard.movies.elementAt(movieIndex);
            mode = 5;
            parent.column = 0;
            parent.row = Math.max(0, Math.min(parent.headlineIndex, 7 - slotInfo.blocks));
            parent.maxColumn = 1;
            parent.maxRow = 7 - slotInfo.blocks;
        } else
        if(mode == 5)
        {
            if(pboard.movieSlots[0][ppos] != -1 && !isBlocked(pboard, ppos))
            {
                movieIndex = moveBlock(pboard, ppos, (Monster)pboard.movies.elementAt(movieIndex));
                Monster slotInfo = (Monster)pboard.movies.elementAt(movieIndex);
                parent.maxRow = 7 - slotInfo.blocks;
            } else
            if(pboard.movieSlots[0][ppos] == -1 && (parent.row + 18 > parent.hour || parent.row + 18 == parent.hour && parent.minute < 5))
            {
                moveBlock(pboard, ppos, (Monster)pboard.movies.elementAt(movieIndex));
                mode = 0;
                movieIndex = -1;
                parent.maxRow = 7;
            }
            if(parent.row > parent.maxRow)
                parent.row = parent.maxRow;
        }
    }
}
