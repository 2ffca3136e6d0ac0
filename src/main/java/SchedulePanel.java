/*
 * Shows and edits one channel's evening schedule as seven hourly slots, labelled 18:00 to 00:00,
 * plus an eighth button row. Each slot has a movie cell and a commercial cell, stored in
 * movieSlots[0] and commercialSlots[0], where -1 means empty. A mode field drives a small state
 * machine: 0 browses the grid, 1 lists contracts, 2 places a commercial, 3 picks a genre, 4 picks
 * a movie of that genre, and 5 places a movie. handleKey moves between modes and resets the cursor
 * limits on parent. paint draws for the current mode, and several paint helpers also switch the
 * mode back when the parent's column has changed, so painting carries part of the state
 * transitions.
 */
import java.util.Enumeration;
import java.util.Vector;

public final class SchedulePanel
{
    private StudioCanvas parent;

    /**
     * First slot shown when not every row fits; it is updated only while the cursor row is a slot
     * row.
     */
    private int top;

    private int cellHeight;

    /**
     * Number of rows that fit on screen, capped at 8; recomputed on every paint.
     */
    private int slotCount;

    private int mode;

    /**
     * Index into pchannel.movies of the movie being chosen or placed, or -1.
     */
    private int movieIndex;

    /**
     * Contract index in modes 1 and 2 and genre number in modes 3 and 4, or -1 when nothing is
     * held.
     */
    private int choice;

    private String[] buttonLabels;

    public SchedulePanel(StudioCanvas pparent, GameCatalog ptext)
    {
        parent = pparent;
        top = 0;
        mode = 0;
        choice = -1;
        movieIndex = -1;
        buttonLabels = new String[2];
        buttonLabels[0] = ptext.identity("Pick movie");
        buttonLabels[1] = ptext.identity("Pick comm.");
    }

    public final void paint(Battlefield pchannel, int pcolumn, int prow)
    {
        cellHeight = parent.font.getHeight();
        // Each row is two text lines tall: a 120-pixel area with 12-pixel text fits 120 / 24 = 5
        // rows, so the view scrolls over the 8 rows.
        slotCount = Math.min(parent.height / (2 * cellHeight), 8);
        int columnWidths[] = new int[3];
        columnWidths[0] = parent.font.stringWidth("00:00") + 10;
        // The time column is wide enough for "00:00" plus 10 pixels, and the rest is split in
        // half, with any odd pixel going to the commercial column. For example, a width of 176
        // with a 40-pixel time column gives 68 and 68.
        columnWidths[1] = (parent.width - columnWidths[0]) / 2;
        columnWidths[2] = parent.width - columnWidths[0] - columnWidths[1];
        if(mode == 0)
        {
            paintMovieSlots(pchannel, pcolumn, prow, columnWidths);
            paintCursor(pcolumn, prow, columnWidths);
        } else
        {

            if(mode == 1)
            {
                // Uses headlineIndex as the row so the grid stays scrolled to the slot being
                // filled while prow walks the contract list.
                paintMovieSlots(pchannel, pcolumn, parent.headlineIndex, columnWidths);
                paintProgram(pchannel, prow);
            } else
            if(mode == 2)
            {
                paintMovieSlots(pchannel, pcolumn, prow, columnWidths);
                paintProgramChoice(pchannel, pcolumn, prow, columnWidths[0] + columnWidths[1], columnWidths[2]);
            } else
            if(mode == 3)
            {
                paintMovieSlots(pchannel, pcolumn, prow, columnWidths);
                paintOptions(pchannel, prow);
            } else
            if(mode == 4)
            {
                paintMovieSlots(pchannel, pcolumn, prow, columnWidths);
                paintMovieChoices(pchannel, prow);
            } else
            if(mode == 5)
            {
                paintMovieSlots(pchannel, pcolumn, prow, columnWidths);
                paintMovieSlot(pchannel, pcolumn, prow, columnWidths[0], columnWidths[1]);
            }
        }
    }

    private void paintMovieSlots(Battlefield pchannel, int pcolumn, int prow, int columnWidths[])
    {
        if(mode == 0 || mode == 2 || mode == 5)
            top = Math.min(8 - slotCount, prow);
        for(int idx = 0; idx < slotCount && idx < 8; idx++)
        {
            paintHourLabel(idx, columnWidths[0]);
            paintSlotRow(pchannel, idx, columnWidths[1], columnWidths[0]);
            paintSlotTitle(pchannel, idx, columnWidths[2], columnWidths[0] + columnWidths[1]);
        }

    }

    private void paintProgram(Battlefield pchannel, int prow)
    {
        StatEntry contract = (StatEntry)pchannel.contracts.elementAt(prow);
        parent.drawContract(contract, parent.width - 5 - parent.width / 2, parent.top + 5, parent.width / 2, cellHeight);
        // Moving the cursor left leaves the contract list and returns to the grid, on the
        // commercial column of the slot that was being filled.
        if(parent.column == 0)
        {
            mode = 0;
            parent.maxRow = 7;
            parent.column = 1;
            parent.row = parent.headlineIndex;
        }
    }

    private void paintOptions(Battlefield pchannel, int prow)
    {
        // Three genre names are shown at once, so the last usable prow is length - 3, which keeps
        // prow + 2 inside the array.
        parent.maxRow = parent.genreNames.length - 3;
        int maxLabelWidth = 0;
        for(int idx = 0; idx < parent.genreNames.length; idx++)
            maxLabelWidth = Math.max(maxLabelWidth, parent.font.stringWidth(parent.genreNames[idx]));

        maxLabelWidth += 20;
        String[] visibleLabels = new String[3];
        visibleLabels[0] = parent.genreNames[prow];
        // Label prow + k pairs with countMovies(prow + k - 1), so each name sits one index ahead
        // of its genre number. The middle line shows genre prow, and a count is appended only to a
        // non-empty name.
        if(visibleLabels[0].length() > 0 && pchannel.countMovies(prow - 1) > 0)
            visibleLabels[0] = new StringBuffer().append(visibleLabels[0]).append(" (").append(pchannel.countMovies(prow - 1)).append(")").toString();
        visibleLabels[1] = parent.genreNames[prow + 1];
        if(visibleLabels[1].length() > 0 && pchannel.countMovies(prow) > 0)
            visibleLabels[1] = new StringBuffer().append(visibleLabels[1]).append(" (").append(pchannel.countMovies(prow)).append(")").toString();
        visibleLabels[2] = parent.genreNames[prow + 2];
        if(visibleLabels[2].length() > 0 && pchannel.countMovies(prow + 1) > 0)
            visibleLabels[2] = new StringBuffer().append(visibleLabels[2]).append(" (").append(pchannel.countMovies(prow + 1)).append(")").toString();
        int depth = parent.drawText(visibleLabels[0], 5, parent.top + 5, maxLabelWidth, -1, 14540253, 0, false, false);
        parent.drawText(visibleLabels[1], 5, parent.top + 5 + depth, maxLabelWidth, -1, 14647424, 0, false, false);
        parent.drawText(visibleLabels[2], 5, parent.top + 5 + 2 * depth, maxLabelWidth, -1, 14540253, 0, false, false);
        parent.drawFrame(5, parent.top + 5, maxLabelWidth, 3 * depth, false);
        // Moving right to column 2 is allowed only when the middle genre has movies; column 2 then
        // opens that genre's list in mode 4, and column 0 returns to the grid.
        if(pchannel.countMovies(prow) > 0)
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
            parent.maxRow = pchannel.countMovies(choice) - 1;
            parent.row = 0;
            parent.column = 1;
        }
    }

    private void paintMovieChoices(Battlefield pchannel, int prow)
    {
        // Rebuilds the filtered list on each paint. prow counts only movies of the chosen genre,
        // and movieIndex is set here so that the next key press in mode 4 knows which movie to
        // place.
        Vector movies = new Vector();
        for(Enumeration iter = pchannel.availableMovies.elements(); iter.hasMoreElements();)
        {
            Monster movie = (Monster)iter.nextElement();
            if(movie.genre == choice)
                movies.addElement(movie);
        }

        Monster selectedMovie = (Monster)movies.elementAt(prow);
        parent.drawShow(selectedMovie, 10, parent.top + 10, parent.width - 20, cellHeight, pchannel.countPlanned(selectedMovie, 7), true);
        movieIndex = pchannel.movies.indexOf(selectedMovie);
        if(parent.column == 0)
        {
            mode = 3;
            parent.column = 1;
            parent.row = choice;
        }
    }

    private void swapSlot(Battlefield pchannel, int pos)
    {
        // Places the held contract in this slot. If the slot held another contract, that one
        // becomes the held contract and placing continues; an empty slot ends placing and returns
        // to mode 0.
        int previous = pchannel.commercialSlots[0][pos];
        pchannel.commercialSlots[0][pos] = choice;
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

    private int moveBlock(Battlefield pchannel, int pos, Monster movie)
    {
        // Clears every show that overlaps the movie's block of slots starting at pos, then fills
        // the block. It returns the index of the last show removed, or -1. The caller must keep
        // pos + blocks within the seven slots.
        int displaced = -1;
        for(int offset = 0; offset < movie.blocks; offset++)
            if(pchannel.movieSlots[0][pos + offset] != -1)
            {
                displaced = pchannel.movieSlots[0][pos + offset];
                clearSlots(pchannel, pos + offset, (Monster)pchannel.movies.elementAt(pchannel.movieSlots[0][pos + offset]));
            }

        for(int offset = 0; offset < movie.blocks; offset++)
            pchannel.movieSlots[0][pos + offset] = movieIndex;

        pchannel.refreshAvailableMovies();
        return displaced;
    }

    private void clearSlots(Battlefield pchannel, int pos, Monster movie)
    {
        // findPosition yields the first and last slot of the show covering pos, so the whole show
        // is removed, not only one hour.
        int range[] = movie.findPosition(pchannel, pos);
        for(int idx = range[0]; idx <= range[1]; idx++)
            pchannel.movieSlots[0][idx] = -1;

        pchannel.refreshAvailableMovies();
    }

    // true once the show placed at pos has started airing
    private boolean isBlocked(Battlefield pchannel, int pos)
    {
        Monster movie = (Monster)pchannel.movies.elementAt(pchannel.movieSlots[0][pos]);
        int[] showSlots = movie.findPosition(pchannel, pos);
        // The expression is true only when the show's first slot is after hour - 18, or equals it
        // with minute at most 4. At hour 19 a show starting in slot 1 is still movable at minute 4
        // and blocked from minute 5.
        if(showSlots[0] >= parent.hour - 18 && (showSlots[0] != parent.hour - 18 || parent.minute <= 4)
                && (showSlots[0] >= parent.hour - 18 && (showSlots[0] != parent.hour - 18 || parent.minute <= 4) || showSlots[1] < pos))
            return false;
        else
            return true;
    }

    private void paintSlotRow(Battlefield pchannel, int idx, int pwidth, int pleft)
    {
        int slot = idx + top;
        int coord[] = new int[2];
        if(slot < 7)
        {
            int color = 0xdddddd;
            String title;
            // A non-empty label overrides the movie, and its span comes from levelTable and
            // extraTable instead of findPosition.
            if(pchannel.labels[0][slot].length() > 0)
            {
                title = pchannel.labels[0][slot];
                coord[0] = pchannel.levelTable[0][slot];
                coord[1] = pchannel.extraTable[0][slot];
            } else
            if(pchannel.movieSlots[0][slot] != -1)
            {
                Monster movie = (Monster)pchannel.movies.elementAt(pchannel.movieSlots[0][slot]);
                title = movie.name;
                if(movie.isSerial())
                {
                    int frame = pchannel.countPlanned(movie, slot);
                    title = title.concat("|").concat(movie.episodeAt(frame));
                }
                coord = movie.findPosition(pchannel, slot);
            } else
            {

                title = "";
                coord[0] = slot;
                coord[1] = slot;
                color = 0xaaaaaa;
            }
            // Red marks a show whose first hour has passed or is more than four minutes under way,
            // matching isBlocked.
            if(parent.hour > coord[0] + 18 || parent.hour == coord[0] + 18 && parent.minute > 4)
                color = 0xdf2020;
            // Clips the span to the visible rows, and draws text only on its first visible row, as
            // one tall cell. For a show in slots 2 to 4 with top 3, the span becomes 3 to 4 and is
            // drawn once, at slot 3, two rows high.
            coord[0] = Math.max(coord[0], top);
            coord[1] = Math.min(coord[1], top + slotCount - 1);
            int span = coord[1] - coord[0] + 1;
            if(span < 2 || coord[0] == slot)
                parent.drawText(title, pleft, parent.top + idx * 2 * cellHeight, pwidth, span * 2 * cellHeight, color, 0, false, true);
        } else
        {
            parent.drawText(buttonLabels[0], pleft, parent.top + idx * 2 * cellHeight, pwidth, cellHeight, 0xdddddd, 1, true, true);
        }
    }

    private void paintSlotTitle(Battlefield pchannel, int idx, int pwidth, int pleft)
    {
        int slot = idx + top;
        if(slot < 7)
        {
            // Once a slot's hour is past minute 54, or over, the cell shows statusLines for that
            // slot instead of the contract.
            if(parent.hour > slot + 18 || parent.hour == slot + 18 && parent.minute > 54)
            {
                parent.drawText(parent.statusLines[slot], pleft, parent.top + idx * 2 * cellHeight, pwidth, 2 * cellHeight, 0xdf2020, 0, false, true);
                return;
            }

            if(pchannel.commercialSlots[0][slot] == -1)
            {
                parent.drawText("", pleft, parent.top + idx * 2 * cellHeight, pwidth, 2 * cellHeight, 0xaaaaaa, 0, false, true);
                return;
            }

            StatEntry contract = (StatEntry)pchannel.contracts.elementAt(pchannel.commercialSlots[0][slot]);
            // Counts which spot of the contract this slot will be. It adds earlier slots, from the
            // current hour on, that hold the same contract. For example, with aired 2 and the
            // contract in slots 1 and 3 at 18:10, slot 3 counts slot 1, so len is 2 and it shows 4
            // of spots.
            int len = 1;
            if(parent.hour > 17 && parent.minute > 54)
                len = 0;
            for(int offset = Math.max(0, parent.hour - 18); offset < slot; offset++)
                if(pchannel.commercialSlots[0][offset] == pchannel.commercialSlots[0][slot])
                    len++;

            // minAudience is shown in hundredths: 1234 prints as 12.34, and 1205 prints as 12.05
            // thanks to the zero pad.
            String summary = new StringBuffer().append(contract.company).append(" (").append(contract.aired + len).append("/").append(contract.spots).append(")|min. ").append(contract.minAudience / 100).append(".").append(contract.minAudience % 100 < 10 ? "0" : "").append(contract.minAudience % 100).toString();
            parent.drawText(summary, pleft, parent.top + idx * 2 * cellHeight, pwidth, 2 * cellHeight, 0xdddddd, 0, false, true);
        } else
        {
            parent.drawText(buttonLabels[1], pleft, parent.top + idx * 2 * cellHeight, pwidth, cellHeight, 0xdddddd, 1, false, true);
        }
    }

    private void paintHourLabel(int idx, int pwidth)
    {
        int hourIndex = idx + top;
        if(hourIndex < 7)
        {
            int color = 0xdddddd;
            // Red once the clock has reached that hour; slot 6 prints as 00:00 rather than 24:00,
            // and the button row has no label.
            if(parent.hour >= hourIndex + 18)
                color = 0xdf2020;
            String time = new StringBuffer().append("").append(hourIndex + 18).append(":00").toString();
            if(hourIndex == 6)
                time = "00:00";
            parent.drawText(time, 0, parent.top + idx * 2 * cellHeight, pwidth, 2 * cellHeight, color, 1, true, true);
        }
    }

    private void paintMovieSlot(Battlefield pchannel, int pcolumn, int prow, int pleft, int columnWidth)
    {
        if(pcolumn == 0)
        {
            Monster movie = (Monster)pchannel.movies.elementAt(movieIndex);
            int topOffset = 0;
            // Converts prow into a visible row: until the view scrolls, top equals prow and the
            // offset is 0; after that, the offset is prow - (8 - slotCount).
            if(prow > 8 - slotCount)
                topOffset = prow - (8 - slotCount);
            // Draws the movie being placed as a highlighted overlay on the movie column, as tall
            // as its blocks.
            parent.drawText(movie.name, pleft + 5, parent.top + 5 + topOffset * 2 * cellHeight, columnWidth, movie.blocks * 2 * cellHeight, 0xdf8080, 0, false, false);
        } else
        {
            parent.maxRow = 7;
            mode = 0;
        }
    }

    private void paintProgramChoice(Battlefield pchannel, int pcolumn, int prow, int pleft, int columnWidth)
    {
        if(pcolumn == 1)
        {
            StatEntry contract = (StatEntry)pchannel.contracts.elementAt(choice);
            int topOffset = 0;
            if(prow > 8 - slotCount)
                topOffset = prow - (8 - slotCount);
            parent.drawText(contract.company, pleft - 5, parent.top + 5 + topOffset * 2 * cellHeight, columnWidth, cellHeight, 0xdf8080, 0, false, false);
            // Shows the spot number this placement would become, one past the contract's aired
            // count.
            parent.drawText(new StringBuffer().append("(").append(contract.aired + 1).append("/").append(contract.spots).append(")").toString(), pleft - 5, parent.top + 5 + cellHeight + topOffset * 2 * cellHeight, columnWidth, cellHeight, 0xdf8080, 0, false, false);
        } else
        {
            parent.maxRow = 7;
            mode = 0;
        }
    }

    private void paintCursor(int pcolumn, int prow, int pcolumnWidths[])
    {
        int width = pcolumnWidths[pcolumn + 1];
        int rowHeight = 2 * cellHeight;
        // Row 7 is the one-line button row, so its frame is half the height of a slot.
        if(prow == 7)
            rowHeight = cellHeight;
        int offsetY = 0;
        if(prow > 8 - slotCount)
            offsetY = (prow - (8 - slotCount)) * 2 * cellHeight;
        int x = 0;
        if(pcolumn > 0)
            x = pcolumnWidths[0] + pcolumnWidths[1];
        else
            x = pcolumnWidths[0];
        parent.drawFrame(x + 1, parent.top + offsetY + 1, width - 2, rowHeight - 2, true);
    }

    public final void handleKey(Battlefield pchannel, int pcolumn, int prow)
    {
        if(mode == 0)
        {
            if(pcolumn == 0)
            {
                // The two branches below are exclusive: an empty slot, or the button row, opens
                // the genre picker when movies are available. headlineIndex is capped at 6 so that
                // the button row targets the last hour.
                if((prow == 7 || pchannel.movieSlots[0][prow] == -1) && pchannel.availableMovies.size() > 0)
                {
                    mode = 3;
                    parent.headlineIndex = Math.min(6, prow);
                    parent.row = 0;
                    parent.column = 1;
                }
                // Picks up a show that has not started: its slots are cleared, and maxRow = 7 -
                // blocks keeps the whole block within slots 0 to 6 while it is moved.
                if(prow < 7 && pchannel.movieSlots[0][prow] != -1 && !isBlocked(pchannel, prow))
                {
                    mode = 5;
                    movieIndex = pchannel.movieSlots[0][prow];
                    Monster movie = (Monster)pchannel.movies.elementAt(movieIndex);
                    clearSlots(pchannel, prow, movie);
                    parent.maxRow = 7 - movie.blocks;
                    if(parent.row > parent.maxRow)
                        parent.row = parent.maxRow;
                }
            } else
            {
                // An empty slot, or the button row, opens the contract list; an occupied slot
                // lifts its contract into choice and clears the slot for placing.
                if((prow == 7 || pchannel.commercialSlots[0][prow] == -1) && pchannel.contracts.size() > 0)
                {
                    mode = 1;
                    parent.headlineIndex = Math.min(6, prow);
                    parent.row = 0;
                    parent.maxRow = pchannel.contracts.size() - 1;
                }
                if(prow < 7 && pchannel.commercialSlots[0][prow] != -1)
                {
                    mode = 2;
                    choice = pchannel.commercialSlots[0][prow];
                    pchannel.commercialSlots[0][prow] = -1;
                    parent.maxRow = 6;
                }
            }
        } else
        if(mode == 1)
        {
            // The chosen contract row becomes the held contract, and the cursor returns to the
            // remembered slot.
            mode = 2;
            choice = prow;
            parent.row = parent.headlineIndex;
            parent.maxRow = 6;
        } else
        if(mode == 2)
        {
            // Commercials may be placed only until minute 54 of the slot's hour, the same cut-off
            // that turns the cell red in paintSlotTitle.
            if(parent.hour < prow + 18 || parent.hour == prow + 18 && parent.minute < 55)
                swapSlot(pchannel, prow);
        } else
        if(mode == 3)
        {
            if(pchannel.countMovies(prow) > 0)
            {
                mode = 4;
                choice = parent.row;
                parent.row = 0;
                parent.maxRow = pchannel.countMovies(choice) - 1;
            }
        } else
        if(mode == 4)
        {
            // movieIndex was set by paintMovieChoices during the last paint. The cursor starts at
            // the remembered slot, clamped so the block still fits.
            Monster movie = (Monster)pchannel.movies.elementAt(movieIndex);
            mode = 5;
            parent.column = 0;
            parent.row = Math.max(0, Math.min(parent.headlineIndex, 7 - movie.blocks));
            parent.maxColumn = 1;
            parent.maxRow = 7 - movie.blocks;
        } else
        if(mode == 5)
        {
            // Dropping onto a movable show swaps them: the held movie is placed, and the displaced
            // show becomes the one being placed. Dropping onto an empty slot that has not started
            // ends placing.
            if(pchannel.movieSlots[0][prow] != -1 && !isBlocked(pchannel, prow))
            {
                movieIndex = moveBlock(pchannel, prow, (Monster)pchannel.movies.elementAt(movieIndex));
                Monster movie = (Monster)pchannel.movies.elementAt(movieIndex);
                parent.maxRow = 7 - movie.blocks;
            } else
            if(pchannel.movieSlots[0][prow] == -1 && (parent.row + 18 > parent.hour || parent.row + 18 == parent.hour && parent.minute < 5))
            {
                moveBlock(pchannel, prow, (Monster)pchannel.movies.elementAt(movieIndex));
                mode = 0;
                movieIndex = -1;
                parent.maxRow = 7;
            }
            if(parent.row > parent.maxRow)
                parent.row = parent.maxRow;
        }
    }
}
