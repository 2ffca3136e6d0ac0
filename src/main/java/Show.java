import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A production that is made in parts and published into the shared catalog at movieIndex.
 */
public final class Show {

  public String name, label;
  public String[] episodes;
  public String[][] castLists;
  public int price, showPrice, genre, studioSize, blocks, baseRating,
      baseValue;
  public int totalValue, totalRating;
  public int[] weights;
  public int owner, readyDay;
  public int studioColumn, studioRow;
  public int producedCount;
  public int movieIndex;

  /**
   * Show
   * @param name String
   * @param label String
   * @param episodes String[]
   * @param castLists String[][]
   * @param price int
   * @param genre int
   * @param studioSize int
   * @param blocks int
   * @param baseRating int
   * @param baseValue int
   * @param weights int[]
   */
  public Show(String name, String label, String[] episodes,
              String[][] castLists,
              int price, int genre, int studioSize,
              int blocks, int baseRating, int baseValue,
              int[] weights) {
    this.name = name;
    this.label = label;
    this.episodes = episodes;
    this.castLists = castLists;
    this.price = price;
    this.showPrice = price;
    this.genre = genre;
    this.studioSize = studioSize;
    this.blocks = blocks;
    this.baseRating = baseRating;
    this.baseValue = baseValue;
    this.weights = weights;
    owner = 0;
    producedCount = 0;
    readyDay = 0;
    movieIndex = -1;
    totalValue = 0;
    totalRating = 0;
    studioRow = -1;
    studioColumn = -1;
  }

  /**
   * nextPart
   * @return SerialItemGroup
   */
  public final SerialItemGroup nextPart() {

    SerialItemGroup item = null;

    // Returns null once every episode has been produced.
    if (producedCount < episodes.length) {
      item = new SerialItemGroup(name,
                                    castLists[
                                    producedCount]);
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
      sum += ((ItemSpec) itemDefs.elementAt(group.staffIds[i])).fee;
    }

    // Integer division truncates, e.g. fees 2500 and 1800 give 4.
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
   * produce
   * @param group SerialItemGroup
   * @param itemDefs Vector
   * @param day int
   * @param channel Battlefield
   * @param catalog Vector
   * @return int
   */
  public final int produce(SerialItemGroup group, Vector itemDefs, int day,
                         Battlefield channel, Vector catalog) {
    // Each five staff add a day, e.g. blocks 2 with 7 staff gives 3 days.
    int days = blocks + (group.count / 5);

    if (movieIndex != -1) {
      Monster monster = (Monster) catalog.elementAt(movieIndex);

      // An existing catalog entry must be used up before another part is made. -1 tells the caller
      // nothing was produced.
      if (!monster.usedUp) {
        return -1; // still on the air, production refused
      }
    }

    // Compute self rating for this part.
    int[] indices = computeRatings(group, itemDefs);

    readyDay = day + days;

    // Serials accumulate value, rating and cost over their parts. A single production replaces
    // them, starting again from the base price.
    if (episodes.length > 1) { // ongoing serial
      totalValue += indices[0];
      totalRating += indices[1];
      showPrice += totalCost(group, itemDefs);
    }
    else {
      totalValue = indices[0];
      totalRating = indices[1];
      showPrice = price + totalCost(group, itemDefs);
    }

    // Mark the used items as available.
    for (int i = 0; i < group.count; i++) {
      ItemSpec item = (ItemSpec) itemDefs.elementAt(group.staffIds[i]);
      item.available = true;
    }

    channel.removeShoppingList(group);
    return days;
  }

  /**
   * publish
   * @param catalog Vector
   * @param channel Battlefield
   */
  public final void publish(Vector catalog, Battlefield channel) {
    readyDay = 0;

    if (movieIndex == -1) { // new entry
      Monster monster = new Monster(name,
                                    new String[] {
                                    (episodes.length > 1 ?
                                     episodes[0] : label)},
                                    genre, blocks, 2005, showPrice, totalValue,
                                    totalRating, 0);
      monster.owner = owner;
      catalog.addElement(monster);
      // Only valid while the catalog grows by appending, since saved states depend on this index.
      movieIndex = catalog.indexOf(monster);
      channel.movies.addElement(monster);
    }
    else { // update the existing entry
      updateEntry( (Monster) catalog.elementAt(movieIndex), false);
    }

    channel.refreshAvailableMovies();
    // The count rises after the catalog entry is written, so updateEntry sees the number of
    // earlier parts.
    if (episodes.length > 1) { // ongoing serial
      producedCount++;
    }
  }

  /**
   *
   * @param monster Monster
   * @param dead boolean
   */
  private void updateEntry(Monster monster, boolean dead) {


    if (episodes.length > 1) { // ongoing serial
      // ... so cover the episodes produced so far.
      String[] episodeNames = new String[producedCount];
      for (int i = 0; i < producedCount; i++) {
        episodeNames[i] = episodes[i];
      }
      monster.episodes = episodeNames;
    }

    monster.price = showPrice;
    // Dividing by producedCount + 1 averages the accumulated totals over the parts, e.g. 120 over
    // 3 parts gives 40. A single production divides by 1.
    monster.critique = roundDown(totalValue / (producedCount + 1), 5);
    monster.boxOffice = roundDown(totalRating / (producedCount + 1), 5);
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

    for (int i = 0; i < 3; i++) {
      weightTotal += weights[i];
    }

    // group.count and the three weights must be non-zero, or the divisions below throw
    // ArithmeticException.
    for (int i = 0; i < group.count; i++) {
      ItemSpec item = (ItemSpec) itemDefs.elementAt(group.staffIds[i]);
      imageCost += item.humor;
      contentCost += item.appearance;
      actingCost += item.skill;
    }

    imageCost /= group.count;
    contentCost /= group.count;
    actingCost /= group.count;

    // For example, baseRating 40 with average skill 30 gives 55, which rounds down to 40.
    indices[1] = baseRating + actingCost / 2;

    image = imageCost * weights[0] / weightTotal;
    content = contentCost * weights[1] / weightTotal;
    acting = actingCost * weights[2] / weightTotal;

    indices[0] = baseValue + image / 2 + content / 2 + acting / 2;

    // With interval 5 the step is 20, so the results are 0, 20, …, 100. The clamp follows the
    // rounding.
    indices[0] = roundDown(indices[0], 5);
    indices[1] = roundDown(indices[1], 5);

    indices[0] = Math.min(indices[0], 100);
    indices[1] = Math.min(indices[1], 100);

    indices[0] = Math.max(indices[0], 0);
    indices[1] = Math.max(indices[1], 0);

    return indices;
  }

  /**
   * roundDown
   * @param value int
   * @param interval int
   * @return int
   */
  private int roundDown(int value, int interval) {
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

    studioColumn = dis.readInt();
    studioRow = dis.readInt();
    producedCount = dis.readInt();
    readyDay = dis.readInt();
    totalRating = dis.readInt();
    totalValue = dis.readInt();
    showPrice = dis.readInt();
    movieIndex = dis.readInt();

    // The entry is rebuilt and appended, so units must be filled in the same order as when saved
    // for its index to equal movieIndex.
    if (movieIndex != -1) {
      boolean dead = dis.readBoolean();
      Monster monster = new Monster(name,
                                    new String[] {
                                    (episodes.length > 1 ?
                                     episodes[0] : label)},
                                    genre, blocks, 2005, showPrice, totalValue,
                                    totalRating, 0);

      updateEntry(monster, dead);
      units.addElement(monster);
      int id = units.indexOf(monster);
      System.out.println(id == movieIndex ? "" : "ID MISMATCH, THIS IS BAD");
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

    dos.writeInt(studioColumn);
    dos.writeInt(studioRow);
    dos.writeInt(producedCount);
    dos.writeInt(readyDay);
    dos.writeInt(totalRating);
    dos.writeInt(totalValue);
    dos.writeInt(showPrice);
    dos.writeInt(movieIndex);

    // The boolean exists only when movieIndex is not -1, matching readState.
    if (movieIndex != -1) {
      final Monster monster = (Monster) units.elementAt(movieIndex);
      dos.writeBoolean(monster.usedUp);
    }
  }
}
