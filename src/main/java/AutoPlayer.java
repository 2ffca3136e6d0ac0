/*
 * Drives a TV station on its own by keeping a queue of ShowRange tasks and working through one
 * task per call to update. update reads the clock and the channel's schedule, and queues plans
 * that send the character to a room, buy movies or advertising contracts, fill the evening
 * schedule, book commercials or pick news headlines. Each plan ends with a task that returns mode
 * to 0, so a new plan starts only after the previous one has finished. Selection code filters
 * candidate pools by criteria, ranks them with sortByScore and score, and writes indices into the
 * channel's slot arrays. save and load write and read the planner state in the same field order.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class AutoPlayer {

    /**
     * Planning state: 0 is idle, 1 is a running movie plan and 2 is a running commercial plan.
     * update starts a new plan only while this is 0, and the final task of a plan (action 8) sets
     * it back to 0.
     */
    private int mode = 0;
    /**
     * Room id from layout at the channel's cell while the channel is inside, otherwise 0. update
     * refreshes it on every call before executeNext reads it.
     */
    private int room;
    private Battlefield channel;
    /**
     * FIFO of ShowRange tasks; executeNext looks only at element 0 and either removes it, replaces
     * it with a wait task or inserts moves in front of it.
     */
    private Vector tasks;
    /**
     * Grid of room ids indexed [row][column]; the move builders scan 11 columns in every row.
     */
    private int[][] layout;
    private StudioCanvas controller;
    private Scheduler scorer;
    /**
     * When 0, availableBudget holds back a fifth of the free money.
     */
    private int safeMode;
    private int audienceSum;
    private int audienceCount;
    /**
     * Mean of channel.audience sampled at minute 6 of each hour after 17; score compares a movie's
     * recorded use value against it.
     */
    private int averageAudience;
    /**
     * One running value per catalog entry, kept by recordUse and matched to entries by catalog
     * index.
     */
    private int[] useCounts;
    private int hour;
    private int minute;
    /**
     * Timers count update calls since the last purchase of their kind; update compares movieTimer
     * against 20 and newsTimer against 30.
     */
    private int movieTimer;
    private int commercialTimer;
    private int newsTimer;
    /**
     * When 1, planNews keeps subscriptions on as long as money exceeds daily costs, not only when
     * it exceeds twice the daily costs.
     */
    private int level;

    public AutoPlayer(Battlefield channel, int[][] layout,
                      StudioCanvas controller, Scheduler scorer) {
        this.channel = channel;
        this.layout = layout;
        this.controller = controller;
        this.scorer = scorer;
        this.safeMode = 0;
        this.level = 0;
        this.averageAudience = 0;
        this.audienceCount = 0;
        this.audienceSum = 0;
        this.tasks = new Vector();
        this.useCounts = new int[controller.catalog.size()];
        // Starting the timers at 60 puts them above the thresholds of 20 and 30, so the first idle
        // update can already queue a movie purchase and a news pick.
        this.newsTimer = 60;
        this.commercialTimer = 60;
        this.movieTimer = 60;
        for (int i = 0; i < this.useCounts.length; ++i) {
            this.useCounts[i] = 0;
        }
    }

    /**
     * Advances the planner by one tick: refreshes room and clock, samples the audience, picks a
     * plan when a schedule gap is found and then runs the head task of the queue.
     */
    public final void update(int hour, int minute) {
        if (this.channel.inside) {
            this.room = this.layout[this.channel.row][this.channel.column];
        } else {
            this.room = 0;
        }
        this.hour = hour;
        this.minute = minute;
        // Timers count calls rather than minutes, so their thresholds are in ticks.
        ++this.movieTimer;
        ++this.commercialTimer;
        ++this.newsTimer;

        // Samples once per hour, at minute 6, for hours from 18 upward, and keeps a running mean;
        // for example readings 300 and 500 give sum 800, count 2, mean 400.
        if (hour > 17 && minute == 6) {
            ++this.audienceCount;
            this.audienceSum += this.channel.audience;
            this.averageAudience = this.audienceSum / this.audienceCount;
        }

        // state 2 means a commercial slot near the current hour is empty; state 1 means the movie
        // slot at hour - 17 is empty and, being checked second, wins over 2.
        int state = 0;
        if (hour > 17 && this.channel.commercialSlots[0][hour - 18] == -1 ||
            hour < 24 && this.channel.commercialSlots[0][hour - 17] == -1) {
            state = 2;
        }
        if (hour < 24 && this.channel.movieSlots[0][hour - 17] == -1) {
            state = 1;
        }

        // A gap found while idle drops any leftover tasks and starts the matching plan; while a
        // plan runs (mode not 0) gaps are ignored until action 8 resets mode.
        if (this.mode == 0 && state != this.mode) {
            this.tasks.removeAllElements();
            this.mode = state;
            switch (this.mode) {
                default:
                    break;
                case 1:
                    this.planMovies();
                    break;
                case 2:
                    this.planCommercials();
            }
        } else if (this.mode == 0 && state == 0) {
            // With no gap, once an hour the booked contract for slot hour - 18 is checked against
            // the live audience, and an empty slot triggers a full commercial plan.
            if (hour > 17 && minute == 6) {
                if (this.channel.commercialSlots[0][hour - 18] != -1) {
                    StatEntry entry = (StatEntry) this.channel.contracts
                                .elementAt(this.channel.commercialSlots[0][hour - 18]);
                    // The audience cannot reach this contract's minimum, so the character walks to
                    // firstRoomId and reassigns commercials.
                    if (entry.minAudience > this.channel.audience) {
                        this.queueMovesTo(this.channel.firstRoomId);
                        this.tasks.addElement(new ShowRange(6, 0, 0,
                                new int[]{-1, 5}));
                    } else if (entry.minAudience <
                               this.floorLevel(this.channel.audience)) {
                        this.queueMovesTo(this.channel.firstRoomId);
                        this.tasks.addElement(new ShowRange(6, 0, 0,
                                new int[]{-1, 5}));
                    }
                } else {
                    this.planCommercials();
                }
            }
            // Periodic purchase: when more than 40 is spendable and more than 20 ticks have
            // passed, queue a trip to room 6 and a movie purchase; args[0] of 0 lets waitStep wait
            // without a limit.
            if (this.availableBudget() > 40 && this.movieTimer > 20) {
                this.queueMovesTo(6);
                this.tasks.addElement(new ShowRange(3, 0, 0, new int[]{0, 5}));
                this.movieTimer = 0;
            }
            // Periodic news pick after more than 30 ticks; action 7 needs only more than 10
            // spendable.
            if (this.availableBudget() > 10 && this.newsTimer > 30) {
                this.queueMovesTo(this.channel.firstRoomId + 1);
                this.tasks.addElement(new ShowRange(7, 0, 0, new int[]{0, 5}));
                this.newsTimer = 0;
            }
        }

        // Runs even when nothing was queued this tick, so an earlier plan keeps progressing.
        this.executeNext();
    }

    /**
     * Movie plan: go to room 6 and buy, go to firstRoomId and fill the movie schedule, then reset
     * mode to 0.
     */
    private void planMovies() {
        this.queueMovesTo(6);
        this.tasks.addElement(new ShowRange(3, 0, 0, new int[]{-1, 5}));
        this.queueMovesTo(this.channel.firstRoomId);
        this.tasks.addElement(new ShowRange(5, 0, 0, new int[]{-1, 5}));
        this.tasks.addElement(new ShowRange(8, 0, 0, new int[]{0}));
    }

    /**
     * Commercial plan with the same shape: room 7 and contract purchase, then firstRoomId and
     * commercial assignment, then reset mode.
     */
    private void planCommercials() {
        this.queueMovesTo(7);
        this.tasks.addElement(new ShowRange(4, 0, 0, new int[]{-1, 5}));
        this.queueMovesTo(this.channel.firstRoomId);
        this.tasks.addElement(new ShowRange(6, 0, 0, new int[]{-1, 5}));
        this.tasks.addElement(new ShowRange(8, 0, 0, new int[]{0}));
    }

    /**
     * Appends one move task (action 2) for every layout cell holding target, in row-major order;
     * executeNext sets one of these targets per tick.
     */
    private void queueMovesTo(int target) {
        for (int r = 0; r < this.layout.length; ++r) {
            for (int c = 0; c < 11; ++c) {
                if (this.layout[r][c] == target) {
                    this.tasks.addElement(new ShowRange(2, c, r,
                            new int[]{0}));
                }
            }
        }
    }

    /**
     * Same scan as queueMovesTo, but inserts each move at pos; with pos 0 each insert lands in
     * front of the previous one, so cells found later in the scan run first.
     */
    private void queueMovesAt(int target, int pos) {
        for (int r = 0; r < this.layout.length; ++r) {
            for (int c = 0; c < 11; ++c) {
                if (this.layout[r][c] == target) {
                    this.insertTask(new ShowRange(2, c, r, new int[]{0}),
                            pos);
                }
            }
        }
    }

    /**
     * Used while the character stands on a room's cell but is not inside. An empty cell (zero
     * occupants) repeats setTarget at the current position so the character can enter.
     */
    private void waitStep(int[] args) {
        if (this.channel.roomOccupants[this.channel.row][this.channel.column] == 0) {
            this.channel.setTarget(this.channel.column, this.channel.row);
        } else if (args[0] > 0 && --args[0] == 0) {
            this.tasks.removeElementAt(0);
        }
    }

    /**
     * pos of -1 appends at the tail; any other value is an index into tasks.
     */
    private void insertTask(ShowRange task, int pos) {
        if (pos == -1) {
            this.tasks.addElement(task);
        } else {
            this.tasks.insertElementAt(task, pos);
        }
    }

    public final void clearTasks() {
        this.tasks.removeAllElements();
    }

    /**
     * Performs at most one step of the head task per call. Action codes: 1 wait for a clock time,
     * 2 move, 3 buy movies, 4 buy contracts, 5 fill movie slots, 6 assign commercials, 7 pick
     * news, 8 end the plan.
     */
    private void executeNext() {
        if (this.tasks.size() > 0) {
            ShowRange task = (ShowRange) this.tasks.elementAt(0);
            int[] args = task.args;
            switch (task.action) {
                default:
                    break;
                case 1:
                    // Wait for the time in args[0] (hour) and args[1] (minute), both of which must
                    // be reached.
                    if (this.hour >= args[0] && this.minute >= args[1]) {
                        this.tasks.removeElementAt(0);
                    }
                    break;
                case 2:
                    // Move tasks only set the target and are removed straight away; they do not
                    // wait for arrival.
                    this.channel.setTarget(task.column, task.row);
                    this.tasks.removeElementAt(0);
                    break;
                case 3:
                    // Inside room 6 the offers are refreshed around the purchase; the head then
                    // becomes a wait task reusing args, with args[1] now the delay in minutes (5
                    // from the plans).
                    if (this.room == 6) {
                        this.controller.fillShows();
                        this.buyMovies(args);
                        this.controller.fillShows();
                        args[0] = this.hour;
                        args[1] = this.minute + args[1];
                        // Carries minutes past 60 into the next hour; for example minute 58 plus 5
                        // gives 63, stored as minute 3 of the next hour.
                        if (args[1] > 60) {
                            args[1] -= 60;
                            ++args[0];
                        }
                        this.tasks.setElementAt(new ShowRange(1, 0, 0, args), 0);
                    } else if (this.layout[this.channel.row][this.channel.column] == 6) {
                        this.waitStep(args);
                    } else {
                        // Elsewhere on the map: put move tasks to room 6 in front, so the purchase
                        // is retried after the trip.
                        this.queueMovesAt(6, 0);
                    }
                    break;
                // Same flow as action 3, for advertising contracts in room 7.
                case 4:
                    if (this.room == 7) {
                        this.controller.fillContracts();
                        this.buyContracts();
                        this.controller.fillContracts();
                        args[0] = this.hour;
                        args[1] = this.minute + args[1];
                        if (args[1] > 60) {
                            args[1] -= 60;
                            ++args[0];
                        }
                        this.tasks.setElementAt(new ShowRange(1, 0, 0, args), 0);
                    } else if (this.layout[this.channel.row][this.channel.column] == 7) {
                        this.waitStep(args);
                    } else {
                        this.queueMovesAt(7, 0);
                    }
                    break;
                case 5:
                    // Schedule and commercial work needs only to be inside some room; outside
                    // (room 0) the task stays at the head and is retried next tick.
                    if (this.room != 0) {
                        this.fillRow();
                        args[0] = this.hour;
                        args[1] = this.minute + args[1];
                        if (args[1] > 60) {
                            args[1] -= 60;
                            ++args[0];
                        }
                        this.tasks.setElementAt(new ShowRange(1, 0, 0, args), 0);
                    }
                    break;
                case 6:
                    if (this.room != 0) {
                        this.assignCommercials();
                        args[0] = this.hour;
                        args[1] = this.minute + args[1];
                        if (args[1] > 60) {
                            args[1] -= 60;
                            ++args[0];
                        }
                        this.tasks.setElementAt(new ShowRange(1, 0, 0, args), 0);
                    }
                    break;
                case 7:
                    // News is picked from anywhere except room 1 or the outside, and the task is
                    // removed once done.
                    if (this.room != 1) {
                        this.planNews();
                        this.tasks.removeElementAt(0);
                    }
                    break;
                case 8:
                    // Plan finished: update may start a new plan on its next call.
                    this.mode = 0;
                    this.tasks.removeElementAt(0);
            }
        }
    }

    /**
     * Buys affordable offers greedily, best score first, until the spendable budget runs out; args
     * belongs to the running buy task.
     */
    private void buyMovies(int[] args) {
        int budget = this.availableBudget();
        Vector offers = this.filterItems(this.controller.movieOffers, -1, -1, -1,
                false, false, -1, -1, budget);
        if (offers.size() > 0) {
            boolean flag = false;
            // With fewer than two serials owned, flags[1] triples serial scores so serials are
            // bought first.
            if (this.countSerials(-1) < 2) {
                flag = true;
            }
            offers = this.sortByScore(offers, new boolean[]{false, flag});
            // offers is a filtered and sorted copy, so removing a bought movie from
            // controller.movieOffers does not disturb this enumeration.
            Enumeration e = offers.elements();
            while (e.hasMoreElements()) {
                Monster movie = (Monster) e.nextElement();
                if (budget >= movie.price) {
                    this.channel.setMovie(movie, true);
                    budget -= movie.price;
                    this.controller.movieOffers.removeElement(movie);
                }
            }
        } else if (this.mode == 1) {
            args[0] = this.hour;
            args[1] = this.minute + args[1] + 10;
            if (args[1] > 60) {
                args[1] -= 60;
                ++args[0];
            }
            this.tasks.insertElementAt(new ShowRange(1, 0, 0, args), 1);
            this.tasks.insertElementAt(new ShowRange(3, 0, 0,
                    new int[]{-1, 5}), 2);
        }
        this.movieTimer = 0;
    }

    /**
     * Fills the evening movie grid (index i is hour 18 + i, 7 slots) from the first free gap
     * onward and recurses until no gap is left or no movie can be chosen.
     */
    private void fillRow() {
        int idx = 0;
        if (this.hour - 18 > 0) {
            idx = this.hour - 18;
        }
        // After minute 4 the current hour's slot is treated as started and skipped; for example
        // 20:10 gives index 2, then 3.
        if (this.hour - 18 >= 0 && this.minute > 4) {
            ++idx;
        }
        while (idx < 7 && this.channel.movieSlots[0][idx] != -1) {
            ++idx;
        }
        // len counts the free slots from idx onward (at least 1) and caps the length of the chosen
        // movie; with slots 3 and 4 free and 5 taken, idx is 3 and len is 2.
        int len = 1;
        while (idx + len < 7 && this.channel.movieSlots[0][idx + len] == -1) {
            ++len;
        }
        if (idx < 7 && len > 0) {
            int pref = -1;
            // The slot decides the preference: serials for the first two slots, no preference for
            // 2 and 3, adult titles for 4 and 5, genre 0 and adult for slot 6.
            if (idx < 2) {
                pref = this.pickIndex(true, 1, len, -1, true, false);
            } else if (idx > 1 && idx < 6) {
                pref = idx < 4
                       ? this.pickIndex(true, 1, len, -1, false, false)
                       : this.pickIndex(true, 1, len, -1, false, true);
            } else {
                pref = this.pickIndex(false, 1, len, 0, false, true);
            }
            // The chosen movie overwrites its blocks from idx; those slots are then skipped by the
            // recursive call, which moves to the next gap.
            this.replaceSlots(pref, idx);
            if (pref != -1) {
                this.fillRow();
            }
        }
    }

    /**
     * Returns the channel.movies index of the best match, or -1 only when the channel owns no
     * movies. Criteria are dropped one per pass in the order genre, serial, adult, minSpan,
     * lenOverride; once all are off, filterItems accepts every movie, so the loop ends.
     */
    private int pickIndex(boolean desc, int minSpan, int lenOverride, int genre,
                          boolean needSerial, boolean needAdult) {
        if (this.channel.movies.size() == 0) {
            return -1;
        }
        Vector subset = new Vector();
        // Relax one criterion at a time until something matches
        while (subset.size() == 0) {
            subset = this.filterItems(this.channel.movies, genre, minSpan,
                    lenOverride, needSerial, needAdult, -1, -1, -1);
            if (subset.size() == 0) {
                if (genre != -1) {
                    genre = -1;
                } else if (needSerial) {
                    needSerial = false;
                } else if (needAdult) {
                    needAdult = false;
                } else if (minSpan != -1) {
                    minSpan = -1;
                } else if (lenOverride != -1) {
                    lenOverride = -1;
                }
            }
        }
        if (subset.size() == 1) {
            return this.channel.movies.indexOf(subset.elementAt(0));
        }
        // Ranks with flags[0] true (scheduling mode: topicality and already-planned penalties) and
        // with the serial preference that survived relaxation.
        subset = this.sortByScore(subset, new boolean[]{true, needSerial});
        return this.channel.movies.indexOf(subset.elementAt(0));
    }

    /**
     * Returns a new Vector of movies meeting every active bound; -1 or false switches a bound off,
     * and the price and span bounds are inclusive. An active minTopicality also rejects movies
     * that countPlanned reports in the next 7 slots.
     */
    private Vector filterItems(Vector movies, int genre, int minSpan,
                               int maxSpan, boolean needSerial, boolean needAdult,
                               int minTopicality, int minPrice, int maxPrice) {
        Vector out = new Vector();
        for (int i = 0; i < movies.size(); ++i) {
            Monster u = (Monster) movies.elementAt(i);
            if ((u.genre == genre || genre == -1) &&
                (u.blocks >= minSpan || minSpan == -1) &&
                (u.blocks <= maxSpan || maxSpan == -1) &&
                (u.isSerial() || !needSerial) &&
                (u.adult || !needAdult) &&
                (u.topicality >= minTopicality && this.channel.countPlanned(u, 7) == 0 ||
                 minTopicality == -1) &&
                (u.price >= minPrice || minPrice == -1) &&
                (u.price <= maxPrice || maxPrice == -1)) {
                out.addElement(u);
            }
        }
        return out;
    }

    /**
     * Writes movie idx into its blocks from slot start, cut off at slot 7, and returns the highest
     * slot value it replaced (-1 if all were empty); start 5 with a 3-block movie writes slots 5
     * and 6 only.
     */
    private int replaceSlots(int idx, int start) {
        int old = -1;
        if (idx >= 0 && idx <= this.channel.movies.size()) {
            Monster u = (Monster) this.channel.movies.elementAt(idx);
            for (int i = start; i < start + u.blocks && i < 7; ++i) {
                old = Math.max(old, this.channel.movieSlots[0][i]);
                this.channel.movieSlots[0][i] = idx;
            }
        }
        return old;
    }

    /**
     * Counts owned serials of genre, where -1 matches any genre.
     */
    private int countSerials(int genre) {
        int count = 0;
        Enumeration e = this.channel.movies.elements();
        while (e.hasMoreElements()) {
            Monster m = (Monster) e.nextElement();
            if (m.isSerial() && (m.genre == genre || genre == -1)) {
                ++count;
            }
        }
        return count;
    }

    /**
     * A positive duration is stored on first use and then averaged with the stored value, so 40
     * followed by 60 gives 50. A duration of zero or less only reads. The movie must be in
     * controller.catalog, since indexOf gives -1 otherwise and the array access then throws.
     */
    public final int recordUse(Monster movie, int duration) {
        int idx = this.controller.catalog.indexOf(movie);
        if (this.useCounts[idx] == 0 && duration > 0) {
            this.useCounts[idx] = duration;
        } else if (duration > 0) {
            this.useCounts[idx] = (this.useCounts[idx] + duration) / 2;
        }
        return this.useCounts[idx];
    }

    /**
     * Money left after daily costs, cut to 80% with integer division when safeMode is 0; money 500
     * and costs 100 give 400, then 320. The result can be negative.
     */
    private int availableBudget() {
        int val = this.channel.money - this.channel.dailyCosts;
        if (this.safeMode == 0) {
            val = val * 8 / 10;
        }
        return val;
    }

    /**
     * Buys offered contracts for each audience band that tallyCounts reports. When a band finds no
     * offer, done is set and a whole new commercial plan is queued afterwards.
     */
    private void buyContracts() {
        boolean done = false;
        Hashtable counts = this.tallyCounts();
        Enumeration e = counts.keys();
        while (e.hasMoreElements()) {
            Integer key = (Integer) e.nextElement();
            int lvl = key.intValue();
            int quantity =
                    ((Integer) counts.get(key)).intValue();
            Vector choices = new Vector();
            // Searches offers whose minimum audience lies between lvl and the band, lowering lvl
            // by 25 per pass. A key of -1 (a slot needing nothing) never enters this loop, so it
            // always sets done.
            while (choices.size() == 0 && lvl >= 0) {
                choices = this.filterByRange(this.controller.contractOffers, lvl, key.intValue());
                lvl -= 25;
            }
            if (choices.size() > 0) {
                choices = this.sortByScore(choices, new boolean[]{false});
                Enumeration ce = choices.elements();
                // Buys from the best-ranked offer down while the band still needs spots,
                // subtracting each contract's spots; the copy makes removal from contractOffers
                // safe during the enumeration.
                while (ce.hasMoreElements()) {
                    StatEntry contract = (StatEntry) ce.nextElement();
                    if (quantity > 0) {
                        this.channel.setContract(contract, true);
                        quantity -= contract.spots;
                        this.controller.contractOffers.removeElement(contract);
                    }
                }
            } else {
                done = true;
            }
        }
        if (done) {
            this.planCommercials();
        }
    }

    /**
     * For each scheduled movie slot, estimates the audience with computeAudience and books a
     * contract when the slot is empty or its contract demands more than that estimate.
     */
    private void assignCommercials() {
        boolean moveOn = false;
        if (!this.channel.contracts.isEmpty()) {
            for (int i = 0; i < 7; ++i) {
                int target = -2;
                if (this.channel.movieSlots[0][i] != -1) {
                    Monster movie = (Monster) this.channel.movies
                                    .elementAt(this.channel.movieSlots[0][i]);
                    int rating = this.scorer.computeAudience(movie,
                            this.channel, i, 0.3);
                    if (this.channel.commercialSlots[0][i] == -1) {
                        // findCandidate returns -1 only when the channel holds no contracts; -2
                        // stays as a marker for "leave this slot alone".
                        target = this.findCandidate(rating);
                    } else {
                        StatEntry current = (StatEntry) this.channel.contracts
                                        .elementAt(this.channel.commercialSlots[0][i]);
                        if (rating < current.minAudience) {
                            target = this.findCandidate(rating);
                        }
                    }
                    // Having no contract to book triggers another commercial plan (buy more), and
                    // a clean pass resets commercialTimer instead.
                    if (target == -1) {
                        moveOn = true;
                    } else if (target > -1) {
                        this.channel.commercialSlots[0][i] = target;
                    }
                }
            }
        } else {
            moveOn = true;
        }
        if (moveOn) {
            this.planCommercials();
        } else {
            this.commercialTimer = 0;
        }
    }

    /**
     * Picks the best owned contract whose minimum audience the slot can reach, searching from the
     * rating's band floor upward to the rating itself. If nothing fits, the floor drops by 25 at a
     * time while it is positive, and after that the ceiling is removed.
     */
    private int findCandidate(int ceiling) {
        if (this.channel.contracts.size() == 0) {
            return -1;
        }
        int lower = ceiling;
        int id = this.floorLevel(lower);
        Vector pool = new Vector();
        // The loop ends as soon as the range admits a contract; contracts is known to be non-empty
        // at this point.
        while (pool.size() == 0) {
            pool = this.filterByRange(this.channel.contracts, id, ceiling);
            if (pool.size() == 0) {
                if (id > 0) {
                    id -= 25;
                } else {
                    ceiling = -1;
                }
            }
        }
        if (pool.size() == 1) {
            return this.channel.contracts.indexOf(pool.elementAt(0));
        }
        pool = this.sortByScore(pool, new boolean[]{true});
        return this.channel.contracts.indexOf(pool.elementAt(0));
    }

    /**
     * Keeps contracts whose minAudience is within [floor, ceil], inclusive, with -1 switching a
     * bound off.
     */
    private Vector filterByRange(Vector pool, int floor, int ceil) {
        Vector subset = new Vector();
        for (int i = 0; i < pool.size(); ++i) {
            StatEntry entry = (StatEntry) pool.elementAt(i);
            if (entry.minAudience >= floor || floor == -1) {
                if (entry.minAudience <= ceil || ceil == -1) {
                    subset.addElement(entry);
                }
            }
        }
        return subset;
    }

    /**
     * Spots of contract still unplanned, counted over slots from the current hour index up to slot
     * (exclusive); -1 if slot lies before the current hour.
     */
    private int openSpots(StatEntry contract, int slot) {
        int floor = Math.max(0, this.hour - 18);
        if (slot < floor) {
            return -1;
        }
        // Starts from unaired spots and takes away each earlier slot booked with this contract
        // that will count: always when minAudience is 0, otherwise only when the movie's estimated
        // audience reaches the minimum.
        int available = contract.spots - contract.aired;
        for (int i = floor; i < slot; ++i) {
            if (this.channel.commercialSlots[0][i] != -1 &&
                (StatEntry) this.channel.contracts
                .elementAt(this.channel.commercialSlots[0][i]) == contract) {
                if (contract.minAudience == 0) {
                    --available;
                } else if (this.channel.movieSlots[0][i] != -1) {
                    Monster m = (Monster) this.channel.movies
                                    .elementAt(this.channel.movieSlots[0][i]);
                    int cap = this.scorer.computeAudience(m, this.channel,
                            i, 0.3);
                    if (contract.minAudience <= cap) {
                        --available;
                    }
                }
            }
        }
        return available;
    }

    /**
     * Maps an audience band (floorLevel of the estimated rating) to the number of slots needing a
     * contract at that band, across all 7 slots. Slots with no movie, or whose contract already
     * fits, add to key -1.
     */
    private Hashtable tallyCounts() {
        Hashtable counts = new Hashtable();
        for (int i = 0; i < 7; ++i) {
            int value = -1;
            int old = -1;
            if (this.channel.movieSlots[0][i] != -1) {
                Monster m = (Monster) this.channel.movies
                                .elementAt(this.channel.movieSlots[0][i]);
                int rating = this.scorer.computeAudience(m, this.channel, i, 0.3);
                if (this.channel.commercialSlots[0][i] != -1) {
                    StatEntry cur = (StatEntry) this.channel.contracts
                                    .elementAt(this.channel.commercialSlots[0][i]);
                    // An unreachable contract is replaced: its slot counts toward the new band,
                    // and the old contract's raw minAudience key is decremented, which can create
                    // or leave a negative count.
                    if (cur.minAudience > rating) {
                        value = this.floorLevel(rating);
                        old = cur.minAudience;
                    }
                } else {
                    value = this.floorLevel(rating);
                }
            }
            Integer key = new Integer(value);
            if (!counts.isEmpty() && counts.containsKey(key)) {
                int tmp = ((Integer) counts.get(key)).intValue();
                counts.put(key, new Integer(tmp + 1));
            } else {
                counts.put(key, new Integer(1));
            }
            if (old != -1) {
                Integer oldKey = new Integer(old);
                int tmp = counts.containsKey(oldKey) ? ((Integer) counts.get(oldKey)).intValue() : 0;
                counts.put(oldKey, new Integer(tmp - 1));
            }
        }
        return counts;
    }

    /**
     * Returns the largest ratingLevels entry not above rating, or -1 if none. Index 0 is never
     * examined. With levels 100 and 150, rating 130 gives 100.
     */
    private int floorLevel(int rating) {
        int floor = -1;
        for (int i = this.controller.ratingLevels.length - 1; i > 0; --i) {
            if (rating >= this.controller.ratingLevels[i]) {
                floor = Math.max(floor, this.controller.ratingLevels[i]);
            }
        }
        return floor;
    }

    /**
     * Adjusts subscriptions to the money situation, chooses up to three headlines from subscribed
     * categories, pays for ones not already running and writes their pool indices into newsSlots.
     */
    private void planNews() {
        if (this.channel.dailyCosts > this.channel.money) {
            if (this.channel.subscribed[1]) {
                this.channel.setSubscription(1, false);
            }
            if (this.channel.subscribed[2]) {
                this.channel.setSubscription(2, false);
            }
        } else if (this.channel.money > 2 * this.channel.dailyCosts ||
                   this.level == 1 && this.channel.money > this.channel.dailyCosts) {
            if (this.channel.subscribed[1]) {
                this.channel.setSubscription(1, true);
            }
            if (this.channel.subscribed[2]) {
                this.channel.setSubscription(2, true);
            }
        }
        // choices holds SlotInfo objects; positions in choices and indices in headlinePool differ,
        // so both kinds of index are converted where needed.
        Vector choices = this.subscribedOnly(this.controller.headlinePool);
        int avail = choices.size();
        int[] best = new int[3];
        // With more than three headlines, tries every ordered triple of distinct ones (n^3 tries)
        // and keeps the best scoring triple whose cost stays below the spendable budget.
        if (avail > 3) {
            int floor = Math.max(0, this.hour - 18);
            int bestScore = 0;
            int bestCost = 99;
            int[] tmp = new int[3];
            for (int i = 0; i < avail; ++i) {
                for (int j = 0; j < avail; ++j) {
                    for (int k = 0; k < avail; ++k) {
                        // Skips triples that repeat a headline.
                        if (!(i != j & j != k & i != k)) {
                            continue;
                        }
                        tmp[0] = this.controller.headlinePool.indexOf(choices.elementAt(i));
                        tmp[1] = this.controller.headlinePool.indexOf(choices.elementAt(j));
                        tmp[2] = this.controller.headlinePool.indexOf(choices.elementAt(k));
                        int val = this.scorer.computeNewsAudience(tmp, this.channel,
                                floor, this.controller.headlinePool);
                        // A tie in score is won by the cheaper triple; bestScore starts at 0, so
                        // only a positive score can win outright.
                        if (val > bestScore && this.cost(tmp, this.controller.headlinePool) < this.availableBudget() ||
                            val == bestScore && this.cost(tmp, this.controller.headlinePool) < bestCost) {
                            bestScore = val;
                            bestCost = this.cost(tmp, this.controller.headlinePool);
                            best[0] = i;
                            best[1] = j;
                            best[2] = k;
                        }
                    }
                }
            }
        } else {
            // With three or fewer, takes them in order and marks the missing positions -1.
            for (int i = 0; i < 3; ++i) {
                if (i < avail) {
                    best[i] = i;
                } else {
                    best[i] = -1;
                }
            }
        }
        for (int i = 0; i < 3; ++i) {
            if (best[i] != -1) {
                SlotInfo slot = (SlotInfo) choices.elementAt(best[i]);
                // Headlines already running cost nothing; an unaffordable new one leaves its news
                // slot unchanged.
                if (!this.isSelected(slot) && this.channel.money >= slot.price) {
                    this.channel.money -= slot.price;
                    this.channel.newsSlots[i] = this.controller.headlinePool.indexOf(slot);
                } else if (this.isSelected(slot)) {
                    this.channel.newsSlots[i] = this.controller.headlinePool.indexOf(slot);
                }
            } else {
                this.channel.newsSlots[i] = -1;
            }
        }
        this.newsTimer = 0;
    }

    /**
     * Keeps only headlines whose category index the channel subscribes to.
     */
    private Vector subscribedOnly(Vector cards) {
        Vector allowed = new Vector();
        for (int i = 0; i < cards.size(); ++i) {
            SlotInfo slot = (SlotInfo) cards.elementAt(i);
            if (this.channel.subscribed[slot.category]) {
                allowed.addElement(slot);
            }
        }
        return allowed;
    }

    /**
     * Sums prices of headlines in ids (indices into choices) that are not already running; -1
     * entries are skipped.
     */
    private int cost(int[] ids, Vector choices) {
        int pay = 0;
        for (int i = 0; i < ids.length; ++i) {
            if (ids[i] != -1) {
                SlotInfo slot = (SlotInfo) choices.elementAt(ids[i]);
                if (!this.isSelected(slot)) {
                    pay += slot.price;
                }
            }
        }
        return pay;
    }

    /**
     * True when the headline's pool index is one of the three news slots.
     */
    private boolean isSelected(SlotInfo slot) {
        boolean sel = false;
        for (int i = 0; i < 3; ++i) {
            if (this.channel.newsSlots[i] != -1 &&
                this.channel.newsSlots[i] == this.controller.headlinePool.indexOf(slot)) {
                sel = true;
            }
        }
        return sel;
    }

    /**
     * Insertion sort into a new Vector by descending score. Among equal scores, later items come
     * first: scores 5, 3, 5 give the order second 5, first 5, then 3.
     */
    private Vector sortByScore(Vector pool, boolean[] flags) {
        Vector out = new Vector();
        Vector val = new Vector();
        Enumeration e = pool.elements();
        while (e.hasMoreElements()) {
            Object o = e.nextElement();
            int sc = this.score(o, flags);
            int place = 0;
            while (place < val.size() &&
                   sc < ((Integer) val.elementAt(place)).intValue()) {
                ++place;
            }
            val.insertElementAt(new Integer(sc), place);
            out.insertElementAt(o, place);
        }
        return out;
    }

    /**
     * Dispatches on the runtime class name and clamps the result at 0; any other type scores 0.
     */
    private int score(Object o, boolean[] flags) {
        int out = 0;
        if (o.getClass().getName().compareTo("StatEntry") == 0) {
            StatEntry comm = (StatEntry) o;
            // A contract's base value is its bonus per spot.
            int sc = comm.bonus / comm.spots;
            // In scheduling mode, adds penalty pressure in proportion to unplanned spots per
            // remaining day, plus the full bonus when exactly one spot remains, which would
            // complete the contract.
            if (flags[0]) {
                int ct = this.openSpots(comm, 7);
                sc += comm.penalty * ct / comm.daysLeft;
                if (ct == 1) {
                    sc += comm.bonus;
                }
            }
            out = Math.max(sc, 0);
        } else if (o.getClass().getName().compareTo("Monster") == 0) {
            Monster mv = (Monster) o;
            out = mv.boxOffice + mv.critique;
            // For owned movies, the base is scaled by topicality as a percentage (60 at topicality
            // 50 gives 30) and quartered if the movie is already planned within 7 slots.
            if (flags[0]) {
                out = out * mv.topicality / 100;
            }
            if (flags[0] && this.channel.countPlanned(mv, 7) > 0) {
                out /= 4;
            }
            if (flags[1] && mv.isSerial()) {
                out *= 3;
            }
            if (mv.genre == 0) {
                out /= 2;
            }
            if (mv.adult) {
                out += 15;
            }
            // Reads the use value without changing it, by passing -1.
            if (this.recordUse(mv, -1) > this.averageAudience) {
                out += 20;
            }
            // When buying, subtracts price per block so cheaper airtime ranks higher.
            if (!flags[0]) {
                out -= mv.price / mv.blocks;
            }
        }
        return Math.max(out, 0);
    }

    /**
     * Reads fields in the order save writes them. Tasks are appended to the existing queue, and
     * hour and minute are restored by the next update.
     */
    public final void load(DataInputStream st)
            throws IOException {
        this.mode = st.readInt();
        this.room = st.readInt();
        this.safeMode = st.readInt();
        this.audienceSum = st.readInt();
        this.audienceCount = st.readInt();
        this.averageAudience = st.readInt();
        int len = st.readInt();
        this.useCounts = new int[len];
        for (int i = 0; i < len; ++i) {
            this.useCounts[i] = st.readInt();
        }
        this.movieTimer = st.readInt();
        this.commercialTimer = st.readInt();
        this.newsTimer = st.readInt();
        this.level = st.readInt();
        // Each task is stored as action, column, row, args length, then args.
        for (int count = st.readInt(); count-- > 0; ) {
            int action = st.readInt();
            int column = st.readInt();
            int row = st.readInt();
            int slotCount = st.readInt();
            int[] arr = new int[slotCount];
            for (int i = 0; i < slotCount; ++i) {
                arr[i] = st.readInt();
            }
            ShowRange sr = new ShowRange(action, column, row, arr);
            this.tasks.addElement(sr);
        }
    }

    /**
     * Writes the planner state in the order load expects; the task count is written even when it
     * is 0.
     */
    public final void save(DataOutputStream st)
            throws IOException {
        st.writeInt(this.mode);
        st.writeInt(this.room);
        st.writeInt(this.safeMode);
        st.writeInt(this.audienceSum);
        st.writeInt(this.audienceCount);
        st.writeInt(this.averageAudience);
        st.writeInt(this.useCounts.length);
        for (int i = 0; i < this.useCounts.length; ++i) {
            st.writeInt(this.useCounts[i]);
        }
        st.writeInt(this.movieTimer);
        st.writeInt(this.commercialTimer);
        st.writeInt(this.newsTimer);
        st.writeInt(this.level);
        st.writeInt(this.tasks.size());
        if (this.tasks.size() > 0) {
            Enumeration e = this.tasks.elements();
            while (e.hasMoreElements()) {
                ShowRange sr = (ShowRange) e.nextElement();
                st.writeInt(sr.action);
                st.writeInt(sr.column);
                st.writeInt(sr.row);
                int[] arr = sr.args;
                st.writeInt(sr.args.length);
                for (int i = 0; i < sr.args.length; ++i) {
                    st.writeInt(arr[i]);
                }
            }
        }
    }
}

/*
 * AI helper class for automatic station management and automated play
 */
