import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class Show {

  public String name, label;
  public String[] episodes;
  public String[][] castLists;
  public int baseScore, score, category, duration, bonus, baseRating,
      baseValue;
  public int totalValue, totalRating;
  public int[] weights;
  public int sortKey, nextTime;
  public int lastSlot, lastEpisode;
  public int watchCount;
  public int recordIndex;

  /**
   * Show
   * @param name String
   * @param label String
   * @param episodes String[]
   * @param castLists String[][]
   * @param score int
   * @param category int
   * @param duration int
   * @param bonus int
   * @param baseRating int
   * @param baseValue int
   * @param weights int[]
   */
  public Show(String name, String label, String[] episodes,
              String[][] castLists,
              int score, int category, int duration,
              int bonus, int baseRating, int baseValue,
              int[] weights) {
    this.name = name;
    this.label = label;
    this.episodes = episodes;
    this.castLists = castLists;
    this.baseScore = score;
    this.score = baseScore;
    this.category = category;
    this.duration = duration;
    this.bonus = bonus;
    this.baseRating = baseRating;
    this.baseValue = baseValue;
    this.weights = weights;
    sortKey = 0;
    watchCount = 0;
    nextTime = 0;
    recordIndex = -1;
    totalValue = 0;
    totalRating = 0;
    lastEpisode = -1;
    lastSlot = -1;
  }

  /**
   * nextPart
   * @return SerialItemGroup
   */
  public final SerialItemGroup nextPart() {

    SerialItemGroup item = null;

    if (watchCount < episodes.length) {
      item = new SerialItemGroup(name,
                                    (String[]) castLists[
                                    watchCount]);
    }

    return item;
  }

  /**
   * totalCost
   * @param group SerialItemGroup
   * @param itemDefs Vector
   * @return int
   */
  private int totalCost(SerialItemGroup group, Vector itemDefs) {
    int sum = 0;

    for (int i = 0; i < group.count; i++) {
      sum += ((ItemSpec) itemDefs.elementAt(group.linkIds[i])).fee;
    }

    return sum / 1000;
  }

  /**
   * averageRating
   * @param group SerialItemGroup
   * @param itemDefs Vector
   * @return int
   */
  public final int averageRating(SerialItemGroup group, Vector itemDefs) {

    int[] indices = computeRatings(group, itemDefs);
    return (indices[0] + indices[1]) / 2;
  }

  /**
   * watch
   * @param group SerialItemGroup
   * @param itemDefs Vector
   * @param time int
   * @param cast Battlefield
   * @param monsters Vector
   * @return int
   */
  public final int watch(SerialItemGroup group, Vector itemDefs, int time,
                         Battlefield cast, Vector monsters) {
    int rentTime = bonus + (group.count / 5);

    if (recordIndex != -1) {
      Monster monster = (Monster) monsters.elementAt(recordIndex);

      if (!monster.usedUp) {
        return -1; // still active, rental refused
      }
    }

    // Compute self rating for this part.
    int[] indices = computeRatings(group, itemDefs);

    nextTime = time + rentTime;

    if (episodes.length > 1) { // ongoing serial
      totalValue += indices[0];
      totalRating += indices[1];
      score += totalCost(group, itemDefs);
    }
    else {
      totalValue = indices[0];
      totalRating = indices[1];
      score = baseScore + totalCost(group, itemDefs);
    }

    // Mark the used items as ready.
    for (int i = 0; i < group.count; i++) {
      ItemSpec item = (ItemSpec) itemDefs.elementAt(group.linkIds[i]);
      item.available = true;
    }

    cast.removeShoppingList(group);
    return rentTime;
  }

  /**
   * publish
   * @param monsters Vector
   * @param cast Battlefield
   */
  public final void publish(Vector monsters, Battlefield cast) {
    nextTime = 0;

    if (recordIndex == -1) { // new entry
      Monster monster = new Monster(name,
                                    new String[] {
                                    (episodes.length > 1 ?
                                     episodes[0] : label)},
                                    category, bonus, 2005, score, totalValue,
                                    totalRating, 0);
      monster.owner = sortKey;
      monsters.addElement(monster);
      recordIndex = monsters.indexOf(monster);
      cast.movies.addElement(monster);
    }
    else { // update the existing entry
      updateEntry( (Monster) monsters.elementAt(recordIndex), false);
    }

    cast.refreshAvailableMovies();
    if (episodes.length > 1) { // ongoing serial
      watchCount++;
    }
  }

  /**
   *
   * @param monster Monster
   * @param dead boolean
   */
  private void updateEntry(Monster monster, boolean dead) {


    if (episodes.length > 1) { // ongoing serial
      // ... so set all frames to cover the episodes currently known.
      String[] episodeNames = new String[watchCount];
      for (int i = 0; i < watchCount; i++) {
        episodeNames[i] = episodes[i];
      }
      monster.episodes = episodeNames;
    }

    monster.price = score;
    monster.critique = include(totalValue / (watchCount + 1), 5);
    monster.boxOffice = include(totalRating / (watchCount + 1), 5);
    monster.usedUp = dead;
  }

  /**
   * computeRatings
   * @param group SerialItemGroup
   * @param itemDefs Vector
   * @return int[]
   */
  private int[] computeRatings(SerialItemGroup group, Vector itemDefs) {
    int acting = 0, image = 0, content = 0, weightTotal = 0,
        actingCost = 0, imageCost = 0, contentCost = 0;
    int[] indices = new int[2]; // 0: value, 1: self rating
    indices[0] = 0;
    indices[1] = 0;

    for (int i = 0; i < 3; i++) {
      weightTotal += weights[i];
    }

    for (int i = 0; i < group.count; i++) {
      ItemSpec item = (ItemSpec) itemDefs.elementAt(group.linkIds[i]);
      imageCost += item.humor;
      contentCost += item.appearance;
      actingCost += item.skill;
    }

    imageCost /= group.count;
    contentCost /= group.count;
    actingCost /= group.count;

    indices[1] = baseRating + actingCost / 2;

    image = imageCost * weights[0] / weightTotal;
    content = contentCost * weights[1] / weightTotal;
    acting = actingCost * weights[2] / weightTotal;

    indices[0] = baseValue + image / 2 + content / 2 + acting / 2;

    indices[0] = include(indices[0], 5);
    indices[1] = include(indices[1], 5);

    indices[0] = Math.min(indices[0], 100);
    indices[1] = Math.min(indices[1], 100);

    indices[0] = Math.max(indices[0], 0);
    indices[1] = Math.max(indices[1], 0);

    return indices;
  }

  /**
   * include
   * @param value int
   * @param interval int
   * @return int
   */
  private int include(int value, int interval) {
    // Rounds down to a multiple of 100 / interval.
    return (value / (100 / interval)) * (100 / interval);
  }

  /**
   * readState
   * @param dis DataInputStream
   * @param units Vector
   * @throws IOException
   */
  public final void readState(DataInputStream dis, Vector units) throws
      IOException {

    lastSlot = dis.readInt();
    lastEpisode = dis.readInt();
    watchCount = dis.readInt();
    nextTime = dis.readInt();
    totalRating = dis.readInt();
    totalValue = dis.readInt();
    score = dis.readInt();
    recordIndex = dis.readInt();

    if (recordIndex != -1) {
      boolean dead = dis.readBoolean();
      Monster monster = new Monster(name,
                                    new String[] {
                                    (episodes.length > 1 ?
                                     episodes[0] : label)},
                                    category, bonus, 2005, score, totalValue,
                                    totalRating, 0);

      updateEntry(monster, dead);
      units.addElement(monster);
      int id = units.indexOf(monster);
      System.out.println(id == recordIndex ? "" : "ID MISMATCH, THIS IS BAD");
    }
  }

  /**
   * writeState
   * @param dos DataOutputStream
   * @param units Vector
   * @throws IOException
   */
  public final void writeState(DataOutputStream dos, Vector units) throws
      IOException {

    dos.writeInt(lastSlot);
    dos.writeInt(lastEpisode);
    dos.writeInt(watchCount);
    dos.writeInt(nextTime);
    dos.writeInt(totalRating);
    dos.writeInt(totalValue);
    dos.writeInt(score);
    dos.writeInt(recordIndex);

    if (recordIndex != -1) {
      final Monster monster = (Monster) (units.elementAt(recordIndex));
      dos.writeBoolean(monster.usedUp);
    }
  }
}
