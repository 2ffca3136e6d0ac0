import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class AutoPlayer {

    private int mode = 0;
    private int cell;
    private Battlefield board;
    private Vector tasks;
    private int[][] layout;
    private StudioCanvas catalog;
    private Scheduler scorer;
    private int safeMode;
    private int priceSum;
    private int priceCount;
    private int averagePrice;
    private int[] useCounts;
    private int row;
    private int col;
    private int spawnTimer;
    private int buyTimer;
    private int moveTimer;
    private int level;

    public AutoPlayer(Battlefield board, int[][] layout,
                      StudioCanvas catalog, Scheduler scorer) {
        this.board = board;
        this.layout = layout;
        this.catalog = catalog;
        this.scorer = scorer;
        this.safeMode = 0;
        this.level = 0;
        this.averagePrice = 0;
        this.priceCount = 0;
        this.priceSum = 0;
        this.tasks = new Vector();
        this.useCounts = new int[catalog.catalog.size()];
        this.moveTimer = 60;
        this.buyTimer = 60;
        this.spawnTimer = 60;
        for (int i = 0; i < this.useCounts.length; ++i) {
            this.useCounts[i] = 0;
        }
    }

    public final void update(int row, int col) {
        if (this.board.inside) {
            this.cell = this.layout[this.board.row][this.board.column];
        } else {
            this.cell = 0;
        }
        this.row = row;
        this.col = col;
        ++this.spawnTimer;
        ++this.buyTimer;
        ++this.moveTimer;

        if (row > 17 && col == 6) {
            ++this.priceCount;
            this.priceSum += this.board.audience;
            this.averagePrice = this.priceSum / this.priceCount;
        }

        int state = 0;
        if (row > 17 && this.board.commercialSlots[0][row - 18] == -1 ||
            row < 24 && this.board.commercialSlots[0][row - 17] == -1) {
            state = 2;
        }
        if (row < 24 && this.board.movieSlots[0][row - 17] == -1) {
            state = 1;
        }

        if (this.mode == 0 && state != this.mode) {
            this.tasks.removeAllElements();
            this.mode = state;
            switch (this.mode) {
                default:
                    break;
                case 1:
                    this.planFirst();
                    break;
                case 2:
                    this.planSecond();
            }
        } else if (this.mode == 0 && state == 0) {
            if (row > 17 && col == 6) {
                if (this.board.commercialSlots[0][row - 18] != -1) {
                    StatEntry entry = (StatEntry) this.board.contracts
                                .elementAt(this.board.commercialSlots[0][row - 18]);
                    if (entry.minAudience > this.board.audience) {
                        this.queueMovesTo(this.board.firstRoomId);
                        this.tasks.addElement(new ShowRange(6, 0, 0,
                                new int[]{-1, 5}));
                    } else if (entry.minAudience <
                               this.floorLevel(this.board.audience)) {
                        this.queueMovesTo(this.board.firstRoomId);
                        this.tasks.addElement(new ShowRange(6, 0, 0,
                                new int[]{-1, 5}));
                    }
                } else {
                    this.planSecond();
                }
            }
            if (this.availableBudget() > 40 && this.spawnTimer > 20) {
                this.queueMovesTo(6);
                this.tasks.addElement(new ShowRange(3, 0, 0, new int[]{0, 5}));
                this.spawnTimer = 0;
            }
            if (this.availableBudget() > 10 && this.moveTimer > 30) {
                this.queueMovesTo(this.board.firstRoomId + 1);
                this.tasks.addElement(new ShowRange(7, 0, 0, new int[]{0, 5}));
                this.moveTimer = 0;
            }
        }

        this.executeNext();
    }

    private void planFirst() {
        this.queueMovesTo(6);
        this.tasks.addElement(new ShowRange(3, 0, 0, new int[]{-1, 5}));
        this.queueMovesTo(this.board.firstRoomId);
        this.tasks.addElement(new ShowRange(5, 0, 0, new int[]{-1, 5}));
        this.tasks.addElement(new ShowRange(8, 0, 0, new int[]{0}));
    }

    private void planSecond() {
        this.queueMovesTo(7);
        this.tasks.addElement(new ShowRange(4, 0, 0, new int[]{-1, 5}));
        this.queueMovesTo(this.board.firstRoomId);
        this.tasks.addElement(new ShowRange(6, 0, 0, new int[]{-1, 5}));
        this.tasks.addElement(new ShowRange(8, 0, 0, new int[]{0}));
    }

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

    private void waitStep(int[] args) {
        if (this.board.roomOccupants[this.board.row][this.board.column] == 0) {
            this.board.setTarget(this.board.column, this.board.row);
        } else if (args[0] > 0 && --args[0] == 0) {
            this.tasks.removeElementAt(0);
        }
    }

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

    private void executeNext() {
        if (this.tasks.size() > 0) {
            ShowRange task = (ShowRange) this.tasks.elementAt(0);
            int[] args = task.args;
            switch (task.action) {
                default:
                    break;
                case 1:
                    if (this.row >= args[0] && this.col >= args[1]) {
                        this.tasks.removeElementAt(0);
                    }
                    break;
                case 2:
                    this.board.setTarget(task.column, task.row);
                    this.tasks.removeElementAt(0);
                    break;
                case 3:
                    if (this.cell == 6) {
                        this.catalog.fillShows();
                        this.buyMovies(args);
                        this.catalog.fillShows();
                        args[0] = this.row;
                        args[1] = this.col + args[1];
                        if (args[1] > 60) {
                            args[1] -= 60;
                            ++args[0];
                        }
                        this.tasks.setElementAt(new ShowRange(1, 0, 0, args), 0);
                    } else if (this.layout[this.board.row][this.board.column] == 6) {
                        this.waitStep(args);
                    } else {
                        this.queueMovesAt(6, 0);
                    }
                    break;
                case 4:
                    if (this.cell == 7) {
                        this.catalog.fillContracts();
                        this.buyByCount();
                        this.catalog.fillContracts();
                        args[0] = this.row;
                        args[1] = this.col + args[1];
                        if (args[1] > 60) {
                            args[1] -= 60;
                            ++args[0];
                        }
                        this.tasks.setElementAt(new ShowRange(1, 0, 0, args), 0);
                    } else if (this.layout[this.board.row][this.board.column] == 7) {
                        this.waitStep(args);
                    } else {
                        this.queueMovesAt(7, 0);
                    }
                    break;
                case 5:
                    if (this.cell != 0) {
                        this.fillRow();
                        args[0] = this.row;
                        args[1] = this.col + args[1];
                        if (args[1] > 60) {
                            args[1] -= 60;
                            ++args[0];
                        }
                        this.tasks.setElementAt(new ShowRange(1, 0, 0, args), 0);
                    }
                    break;
                case 6:
                    if (this.cell != 0) {
                        this.assignMovies();
                        args[0] = this.row;
                        args[1] = this.col + args[1];
                        if (args[1] > 60) {
                            args[1] -= 60;
                            ++args[0];
                        }
                        this.tasks.setElementAt(new ShowRange(1, 0, 0, args), 0);
                    }
                    break;
                case 7:
                    if (this.cell != 1) {
                        this.rebalance();
                        this.tasks.removeElementAt(0);
                    }
                    break;
                case 8:
                    this.mode = 0;
                    this.tasks.removeElementAt(0);
            }
        }
    }

    private void buyMovies(int[] args) {
        int budget = this.availableBudget();
        Vector costs = new Vector();
        Vector remove = null;
        costs = this.filterItems(this.catalog.shows, -1, -1, -1,
                false, false, -1, -1, budget);
        if (costs.size() > 0) {
            boolean flag = false;
            if (this.countReady(-1) < 2) {
                flag = true;
            }
            costs = this.sortByScore(costs, new boolean[]{false, flag});
            Enumeration e = costs.elements();
            while (e.hasMoreElements()) {
                Monster movie = (Monster) e.nextElement();
                if (budget >= movie.price) {
                    this.board.setMovie(movie, true);
                    budget -= movie.price;
                    this.catalog.shows.removeElement(movie);
                }
            }
        } else if (this.mode == 1) {
            args[0] = this.row;
            args[1] = this.col + args[1] + 10;
            if (args[1] > 60) {
                args[1] -= 60;
                ++args[0];
            }
            this.tasks.insertElementAt(new ShowRange(1, 0, 0, args), 1);
            this.tasks.insertElementAt(new ShowRange(3, 0, 0,
                    new int[]{-1, 5}), 2);
        }
        this.spawnTimer = 0;
    }

    private void fillRow() {
        int idx = 0;
        if (this.row - 18 > 0) {
            idx = this.row - 18;
        }
        if (this.row - 18 >= 0 && this.col > 4) {
            ++idx;
        }
        while (idx < 7 && this.board.movieSlots[0][idx] != -1) {
            ++idx;
        }
        int len = 1;
        while (idx + len < 7 && this.board.movieSlots[0][idx + len] == -1) {
            ++len;
        }
        if (idx < 7 && len > 0) {
            int pref = -1;
            if (idx < 2) {
                pref = this.pickIndex(true, 1, len, -1, true, false);
            } else if (idx > 1 && idx < 6) {
                pref = idx < 4
                       ? this.pickIndex(true, 1, len, -1, false, false)
                       : this.pickIndex(true, 1, len, -1, false, true);
            } else {
                pref = this.pickIndex(false, 1, len, 0, false, true);
            }
            this.replaceSlots(pref, idx);
            if (pref != -1) {
                this.fillRow();
            }
        }
    }

    private int pickIndex(boolean desc, int minSpan, int lenOverride, int tier,
                          boolean needAnim, boolean needFly) {
        if (this.board.movies.size() == 0) {
            return -1;
        }
        Vector subset = new Vector();
        // Relax one criterion at a time until something matches
        while (subset.size() == 0) {
            subset = this.filterItems(this.board.movies, tier, minSpan,
                    lenOverride, needAnim, needFly, -1, -1, -1);
            if (subset.size() == 0) {
                if (tier != -1) {
                    tier = -1;
                } else if (needAnim) {
                    needAnim = false;
                } else if (needFly) {
                    needFly = false;
                } else if (minSpan != -1) {
                    minSpan = -1;
                } else if (lenOverride != -1) {
                    lenOverride = -1;
                }
            }
        }
        if (subset.size() == 1) {
            return this.board.movies.indexOf(subset.elementAt(0));
        }
        subset = this.sortByScore(subset, new boolean[]{true, needAnim});
        return this.board.movies.indexOf(subset.elementAt(0));
    }

    private Vector filterItems(Vector units, int tier, int minSpan,
                               int maxSpan, boolean needAnim, boolean needFly,
                               int budget, int maxCost, int minCost) {
        Vector out = new Vector();
        for (int i = 0; i < units.size(); ++i) {
            Monster u = (Monster) units.elementAt(i);
            if ((u.genre == tier || tier == -1) &&
                (u.blocks >= minSpan || minSpan == -1) &&
                (u.blocks <= maxSpan || maxSpan == -1) &&
                (u.isSerial() || !needAnim) &&
                (u.adult || !needFly) &&
                (u.topicality >= budget && this.board.countPlanned(u, 7) == 0 ||
                 budget == -1) &&
                (u.price >= maxCost || maxCost == -1) &&
                (u.price <= minCost || minCost == -1)) {
                out.addElement(u);
            }
        }
        return out;
    }

    private int replaceSlots(int idx, int start) {
        int old = -1;
        if (idx >= 0 && idx <= this.board.movies.size()) {
            Monster u = (Monster) this.board.movies.elementAt(idx);
            for (int i = start; i < start + u.blocks && i < 7; ++i) {
                old = Math.max(old, this.board.movieSlots[0][i]);
                this.board.movieSlots[0][i] = idx;
            }
        }
        return old;
    }

    private int countReady(int tier) {
        int count = 0;
        Enumeration e = this.board.movies.elements();
        while (e.hasMoreElements()) {
            Monster m = (Monster) e.nextElement();
            if (m.isSerial() && (m.genre == tier || tier == -1)) {
                ++count;
            }
        }
        return count;
    }

    public final int recordUse(Monster movie, int duration) {
        int idx = this.catalog.catalog.indexOf(movie);
        if (this.useCounts[idx] == 0 && duration > 0) {
            this.useCounts[idx] = duration;
        } else if (duration > 0) {
            this.useCounts[idx] = (this.useCounts[idx] + duration) / 2;
        }
        return this.useCounts[idx];
    }

    private int availableBudget() {
        int val = this.board.money - this.board.dailyCosts;
        if (this.safeMode == 0) {
            val = val * 8 / 10;
        }
        return val;
    }

    private void buyByCount() {
        boolean done = false;
        Hashtable counts = this.tallyCounts();
        Enumeration e = counts.keys();
        while (e.hasMoreElements()) {
            Integer key = (Integer) e.nextElement();
            int lvl = key.intValue();
            int quantity =
                    ((Integer) counts.get(key)).intValue();
            Vector choices = new Vector();
            while (choices.size() == 0 && lvl >= 0) {
                choices = this.filterByRange(this.catalog.contracts, lvl, key.intValue());
                lvl -= 25;
            }
            if (choices.size() > 0) {
                choices = this.sortByScore(choices, new boolean[]{false});
                Enumeration ce = choices.elements();
                while (ce.hasMoreElements()) {
                    StatEntry contract = (StatEntry) ce.nextElement();
                    if (quantity > 0) {
                        this.board.setContract(contract, true);
                        quantity -= contract.spots;
                        this.catalog.contracts.removeElement(contract);
                    }
                }
            } else {
                done = true;
            }
        }
        if (done) {
            this.planSecond();
        }
    }

    private void assignMovies() {
        boolean moveOn = false;
        if (!this.board.contracts.isEmpty()) {
            for (int i = 0; i < 7; ++i) {
                int target = -2;
                if (this.board.movieSlots[0][i] != -1) {
                    Monster movie = (Monster) this.board.movies
                                    .elementAt(this.board.movieSlots[0][i]);
                    int rating = this.scorer.computeAudience(movie,
                            this.board, i, 0.3);
                    if (this.board.commercialSlots[0][i] == -1) {
                        target = this.findCandidate(rating);
                    } else {
                        StatEntry current = (StatEntry) this.board.contracts
                                        .elementAt(this.board.commercialSlots[0][i]);
                        if (rating < current.minAudience) {
                            target = this.findCandidate(rating);
                        }
                    }
                    if (target == -1) {
                        moveOn = true;
                    } else if (target > -1) {
                        this.board.commercialSlots[0][i] = target;
                        this.board.contracts.elementAt(target);
                    }
                }
            }
        } else {
            moveOn = true;
        }
        if (moveOn) {
            this.planSecond();
        } else {
            this.buyTimer = 0;
        }
    }

    private int findCandidate(int ceiling) {
        if (this.board.contracts.size() == 0) {
            return -1;
        }
        int lower = ceiling;
        int id = this.floorLevel(lower);
        Vector pool = new Vector();
        while (pool.size() == 0) {
            pool = this.filterByRange(this.board.contracts, id, ceiling);
            if (pool.size() == 0) {
                if (id > 0) {
                    id -= 25;
                } else {
                    ceiling = -1;
                }
            }
        }
        if (pool.size() == 1) {
            return this.board.contracts.indexOf(pool.elementAt(0));
        }
        pool = this.sortByScore(pool, new boolean[]{true});
        return this.board.contracts.indexOf(pool.elementAt(0));
    }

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

    private int penalty(StatEntry effect, int slot) {
        int floor = Math.max(0, this.row - 18);
        if (slot < floor) {
            return -1;
        }
        int available = effect.spots - effect.aired;
        for (int i = floor; i < slot; ++i) {
            if (this.board.commercialSlots[0][i] != -1 &&
                (StatEntry) this.board.contracts
                .elementAt(this.board.commercialSlots[0][i]) == effect) {
                if (effect.minAudience == 0) {
                    --available;
                } else if (this.board.movieSlots[0][i] != -1) {
                    Monster m = (Monster) this.board.movies
                                    .elementAt(this.board.movieSlots[0][i]);
                    int cap = this.scorer.computeAudience(m, this.board,
                            i, 0.3);
                    if (effect.minAudience <= cap) {
                        --available;
                    }
                }
            }
        }
        return available;
    }

    private Hashtable tallyCounts() {
        Hashtable counts = new Hashtable();
        for (int i = 0; i < 7; ++i) {
            int value = -1;
            int old = -1;
            if (this.board.movieSlots[0][i] != -1) {
                Monster m = (Monster) this.board.movies
                                .elementAt(this.board.movieSlots[0][i]);
                int rating = this.scorer.computeAudience(m, this.board, i, 0.3);
                if (this.board.commercialSlots[0][i] != -1) {
                    StatEntry cur = (StatEntry) this.board.contracts
                                    .elementAt(this.board.commercialSlots[0][i]);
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

    private int floorLevel(int rating) {
        int floor = -1;
        for (int i = this.catalog.ratingLevels.length - 1; i > 0; --i) {
            if (rating >= this.catalog.ratingLevels[i]) {
                floor = Math.max(floor, this.catalog.ratingLevels[i]);
            }
        }
        return floor;
    }

    private void rebalance() {
        if (this.board.dailyCosts > this.board.money) {
            if (this.board.subscribed[1]) {
                this.board.setSubscription(1, false);
            }
            if (this.board.subscribed[2]) {
                this.board.setSubscription(2, false);
            }
        } else if (this.board.money > 2 * this.board.dailyCosts ||
                   this.level == 1 && this.board.money > this.board.dailyCosts) {
            if (this.board.subscribed[1]) {
                this.board.setSubscription(1, true);
            }
            if (this.board.subscribed[2]) {
                this.board.setSubscription(2, true);
            }
        }
        Vector choices = this.unlockedOnly(this.catalog.headlinePool);
        int avail = choices.size();
        int[] best = new int[3];
        if (avail > 3) {
            int floor = Math.max(0, this.row - 18);
            int bestScore = 0;
            int bestCost = 99;
            int[] tmp = new int[3];
            for (int i = 0; i < avail; ++i) {
                for (int j = 0; j < avail; ++j) {
                    for (int k = 0; k < avail; ++k) {
                        if (!(i != j & j != k & i != k)) {
                            continue;
                        }
                        tmp[0] = this.catalog.headlinePool.indexOf(choices.elementAt(i));
                        tmp[1] = this.catalog.headlinePool.indexOf(choices.elementAt(j));
                        tmp[2] = this.catalog.headlinePool.indexOf(choices.elementAt(k));
                        int val = this.scorer.computeCardPayout(tmp, this.board,
                                floor, this.catalog.headlinePool);
                        if (val > bestScore && this.cost(tmp, this.catalog.headlinePool) < this.availableBudget() ||
                            val == bestScore && this.cost(tmp, this.catalog.headlinePool) < bestCost) {
                            bestScore = val;
                            bestCost = this.cost(tmp, this.catalog.headlinePool);
                            best[0] = i;
                            best[1] = j;
                            best[2] = k;
                        }
                    }
                }
            }
        } else {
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
                if (!this.isSelected(slot) && this.board.money >= slot.price) {
                    this.board.money -= slot.price;
                    this.board.newsSlots[i] = this.catalog.headlinePool.indexOf(slot);
                } else if (this.isSelected(slot)) {
                    this.board.newsSlots[i] = this.catalog.headlinePool.indexOf(slot);
                }
            } else {
                this.board.newsSlots[i] = -1;
            }
        }
        this.moveTimer = 0;
    }

    private Vector unlockedOnly(Vector cards) {
        Vector allowed = new Vector();
        for (int i = 0; i < cards.size(); ++i) {
            SlotInfo slot = (SlotInfo) cards.elementAt(i);
            if (this.board.subscribed[slot.category]) {
                allowed.addElement(slot);
            }
        }
        return allowed;
    }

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

    private boolean isSelected(SlotInfo slot) {
        boolean sel = false;
        for (int i = 0; i < 3; ++i) {
            if (this.board.newsSlots[i] != -1 &&
                this.board.newsSlots[i] == this.catalog.headlinePool.indexOf(slot)) {
                sel = true;
            }
        }
        return sel;
    }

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

    private int score(Object o, boolean[] flags) {
        int out = 0;
        if (o.getClass().getName().compareTo("StatEntry") == 0) {
            StatEntry comm = (StatEntry) o;
            int sc = comm.bonus / comm.spots;
            if (flags[0]) {
                int ct = this.penalty(comm, 7);
                sc += comm.penalty * ct / comm.daysLeft;
                if (ct == 1) {
                    sc += comm.bonus;
                }
            }
            out = Math.max(sc, 0);
        } else if (o.getClass().getName().compareTo("Monster") == 0) {
            Monster mv = (Monster) o;
            out = mv.boxOffice + mv.critique;
            if (flags[0]) {
                out = out * mv.topicality / 100;
            }
            if (flags[0] && this.board.countPlanned(mv, 7) > 0) {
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
            if (this.recordUse(mv, -1) > this.averagePrice) {
                out += 20;
            }
            if (!flags[0]) {
                out -= mv.price / mv.blocks;
            }
        }
        return Math.max(out, 0);
    }

    public final void load(DataInputStream st)
            throws IOException {
        this.mode = st.readInt();
        this.cell = st.readInt();
        this.safeMode = st.readInt();
        this.priceSum = st.readInt();
        this.priceCount = st.readInt();
        this.averagePrice = st.readInt();
        int len = st.readInt();
        this.useCounts = new int[len];
        for (int i = 0; i < len; ++i) {
            this.useCounts[i] = st.readInt();
        }
        this.spawnTimer = st.readInt();
        this.buyTimer = st.readInt();
        this.moveTimer = st.readInt();
        this.level = st.readInt();
        for (int count = st.readInt(); count-- > 0; ) {
            int startHour = st.readInt();
            int endHour = st.readInt();
            int channel = st.readInt();
            int slotCount = st.readInt();
            int[] arr = new int[slotCount];
            for (int i = 0; i < slotCount; ++i) {
                arr[i] = st.readInt();
            }
            ShowRange sr = new ShowRange(startHour, endHour, channel, arr);
            this.tasks.addElement(sr);
        }
    }

    public final void save(DataOutputStream st)
            throws IOException {
        st.writeInt(this.mode);
        st.writeInt(this.cell);
        st.writeInt(this.safeMode);
        st.writeInt(this.priceSum);
        st.writeInt(this.priceCount);
        st.writeInt(this.averagePrice);
        st.writeInt(this.useCounts.length);
        for (int i = 0; i < this.useCounts.length; ++i) {
            st.writeInt(this.useCounts[i]);
        }
        st.writeInt(this.spawnTimer);
        st.writeInt(this.buyTimer);
        st.writeInt(this.moveTimer);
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
