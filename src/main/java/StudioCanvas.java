/*
 * Draws and drives the room menus of a TV-station management game on a MIDP GameCanvas: the office
 * schedule, news room, boss dialogue, movie archive, studios, offer lists, shopping lists and the
 * building sign grid. Each frame, drawScreen reads the grid cell under the player to choose a
 * menu, calls enterMenu when that changes, then paints the menu from the shared cursor fields row,
 * column, maxRow, maxColumn and the overloaded subState. keyPressed moves the cursor within those
 * limits, and handleAction applies the fire press to the player's Battlefield and to the shared
 * offer and pool vectors. resetMenu sets menuState to 0, so the next drawScreen enters the menu
 * again from scratch.
 */
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class StudioCanvas extends GameCanvas
{
	/**
	 * Studio rent per size, indexed by size minus one; the sign grid's columns 0, 1 and 2-3 give
	 * sizes 1, 2 and 3.
	 */
	private static final int[] studioRents = new int[]
	{10, 20, 30};
	/**
	 * reachSteps and priceSteps pair up by index. Boss option row r (1 and up) buys
	 * reachSteps[r-1] million viewers for priceSteps[r-1], e.g. row 2 gives 4 million for 100.
	 */
	private static final int[] reachSteps = new int[]
	{ 2, 4, 8, 10};
	private static final int[] priceSteps = new int[]
	{ 50, 100, 250, 500 };

	/**
	 * Cell id of an empty grid cell. It is static, so every instance shares the value set by the
	 * most recent constructor.
	 */
	private static int emptyId;

	public String[] genreNames;
	public String[] roomNames;

	private Random random = new Random();

	/**
	 * Every drawing call goes to this Graphics. loadFont also sets its font, and drawText,
	 * wrapText and countLines measure with whatever font it holds at the time.
	 */
	private Graphics graphics;

	public int width, height, top;
	public Vector catalog;
	public Vector sponsorPool;
	public Vector staffPool;
	public Vector headlinePool;
	public Vector scriptPool;

	/**
	 * Menu now shown: 1 to 6 for the player's own rooms, or a raw cell id such as 11, 22 or 23. -1
	 * before the first frame, so the first drawScreen always calls enterMenu; 0 after resetMenu.
	 */
	private int menuState;
	public int[] ratingLevels;
	/**
	 * While true, only the room backdrop is drawn. The first fire press in handleAction clears it
	 * before any menu input is taken.
	 */
	public boolean showImage;
	public Vector movieOffers, contractOffers, scriptOffers;
	/**
	 * Meaning depends on the menu: the boss dialogue step, the price of a carried headline, the
	 * script index in a studio, the shopping-list slot, the id under the grid cursor, or a
	 * negative rent prompt or carried-cell code.
	 */
	private int subState;
	public int day;
	public int hour = 0;
	public int minute;

	/**
	 * Movies priced above this are never offered by fillShows.
	 */
	public int priceCeiling;

	public Font font;
	public int row, column;
	public int maxRow, maxColumn;
	/**
	 * News category chosen in column 1 of the news room; column 2 lists headlines of this
	 * category.
	 */
	public int headlineIndex;

	private GameCatalog text;

	/**
	 * fillContracts uses three times this value as the soft limit on a contract's minimum
	 * audience.
	 */
	private int averageAudience;
	/**
	 * Building grid of cell ids, indexed [row][column]. drawScreen reads the player's cell from
	 * it, and the rent action checks it for empty cells.
	 */
	private int[][] layout;
	/**
	 * Sign board grid that menus 11, 22 and 23 show and edit. Only columns 1, 3, 6 and 8 are shown
	 * on screen.
	 */
	private int[][] signs;
	private Image backdrop;
	private SchedulePanel office;
	/**
	 * Seven status texts written by setStatus and blanked by clearStatus.
	 */
	public String[] statusLines = new String[7];

	/**
	 * Stores the shared pools and offer vectors by reference, so menu changes to them are seen by
	 * every other holder. It also sets the cursor and clock to zero and prepares the font, the
	 * office panel and the rating levels.
	 */
	public StudioCanvas(int top, int height, int averageAudience, Graphics graphics, GameCatalog text, Vector catalog, Vector sponsorPool, Vector scriptPool, Vector staffPool, Vector headlinePool, Vector movieOffers, Vector contractOffers, Vector scriptOffers, int emptyId)
	{
		// With true, GameCanvas suppresses key events for game-action keys. keyPressed tests its
		// argument against the *_PRESSED state bits instead.
		super(true);
		this.top = top;
		this.height = height;
		this.width = getWidth();

		this.catalog = catalog;
		this.sponsorPool = sponsorPool;
		this.scriptPool = scriptPool;
		this.staffPool = staffPool;
		this.headlinePool = headlinePool;
		this.movieOffers = movieOffers;
		this.contractOffers = contractOffers;
		this.scriptOffers = scriptOffers;
		// Written through the class, so a later instance overwrites the value for earlier ones.
		StudioCanvas.emptyId = emptyId;

		this.averageAudience = averageAudience;
		this.graphics = graphics;
		this.font = loadFont(0);
		this.genreNames = GameCatalog.movieGenres;
		this.roomNames = GameCatalog.roomNames;
		// -1 matches no cell value that drawScreen derives, so the first frame always runs
		// enterMenu.
		this.menuState = -1;
		this.subState = 0;
		this.row = column = this.maxRow = this.maxColumn = 0;
		this.minute = 0;
		this.hour = 0;
		this.day = 0;
		this.headlineIndex = 0;
		this.priceCeiling = 100;
		this.showImage = true;
		// -1 means no headline is carried in the news room and no script or shopping list is
		// chosen.
		pickedHeadline = pickedIndex = -1;

		this.text = text;
		this.office = new SchedulePanel(this, this.text);

		// Needs sponsorPool, which is assigned above.
		buildRatingLevels();

		clearStatus();
	}

	/**
	 * Paints one frame for the player at channels[playerIndex] and returns the cursor mode, which
	 * the boss dialogue can switch back on. Switching to another menu resets the cursor through
	 * enterMenu. Some menus also change game state while painting: the boss can advance subState,
	 * a studio with no scripts or an empty shopping-list menu closes itself, and the Sammy result
	 * flag is cleared once shown.
	 */
	public final boolean drawScreen(int[][] layout, int[][] signs, Battlefield[] channels, int playerIndex, int day, int hour, int minute, int averageAudience, boolean cursorMode, int sammyCat, int sammyDay)
	{
		final Battlefield me = channels[playerIndex];

		// Ids of the player's own rooms, firstRoomId to firstRoomId+5, become menus 1 to 6; other
		// ids stay as they are. With firstRoomId 40, cell 44 gives menu 5, a studio.
		int newState = layout[me.row][me.column];
		if (newState >= me.firstRoomId && newState <= me.firstRoomId + 5)
		{
			newState = newState - me.firstRoomId + 1;
		}

		this.layout = layout;
		this.signs = signs;
		// enterMenu runs only on a change, so the cursor survives from frame to frame within one
		// menu.
		if (menuState != newState)
		{
			enterMenu(newState, cursorMode, me);
		}

		// Outside cursor mode the backdrop is skipped and the menu is drawn at once.
		if (!cursorMode)
		{
			showImage = false;
		}
		this.day = day;
		this.hour = hour;
		this.minute = minute;

		// This local shadows the field. The news room uses it, and the other menus use the field
		// of the same value.
		int width = this.getWidth();

		// Drawn centred in the panel under every menu. A null backdrop leaves the area as it was.
		if (backdrop != null)
		{
			graphics.drawImage(backdrop, this.width / 2, top + height / 2, Graphics.HCENTER | Graphics.VCENTER);
		}

		if (!showImage)
		{
			switch (newState)
			{
				case 1:
					office.paint(me, column, row);
					break;
				// News room. Column 0 edits the three broadcast slots, column 1 chooses a category
				// and column 2 browses that category's free headlines.
				case 2:
				{
					Font currentFont;
					String[] cardLabels = GameCatalog.newsCategoryNames;
					int[] levelColors = new int[]
					{ 0x508FBF, 0xDF2020, 0x3F9F3F };

					currentFont = loadFont(0);
					int panelHeight = currentFont.getHeight();
					int panelWidth = width;

					// Each slot card is two lines high, so the slots start at 0, 2 and 4 line
					// heights. The prompt below them sits at 6.
					for (int levelIndex = 0; levelIndex < 3; ++levelIndex)
					{
						drawHeadline(me.newsSlots[levelIndex], 0, top + levelIndex * 2 * panelHeight, panelHeight, panelWidth);
					}

					// Rows 0-2 are the slots and row 3 is the prompt button.
					if (column == 0)
					{
						maxColumn = 1;
						maxRow = 3;

						String prompt;

						if (pickedHeadline == -1)
						{
							prompt = text.identity("Pick headline");
						} else
						{
							prompt = text.identity("Delete headline");
						}

						graphics.setColor(0xDDDDDD);
						graphics.fillRect(0, top + panelHeight * 6, currentFont.stringWidth(prompt) + 4, panelHeight);
						graphics.setColor(0x000000);
						graphics.drawRect(0, top + panelHeight * 6, currentFont.stringWidth(prompt) + 4, panelHeight);

						graphics.drawString(prompt, 2, top + panelHeight * 6, Graphics.TOP | Graphics.LEFT);

						// A carried headline is drawn 5 px offset over the slot under the cursor,
						// so it follows the cursor.
						if (pickedHeadline != -1)
						{
							drawHeadline(pickedHeadline, 5, top + 5 + row * panelHeight * 2, panelHeight, panelWidth);
						} else
						{
							graphics.setStrokeStyle(Graphics.DOTTED);
							// Row 3 puts the dotted cursor around the prompt button instead of a
							// slot.
							if (row < 3)
							{
								graphics.drawRoundRect(1, top + 1 + row * panelHeight * 2, panelWidth - 2, panelHeight * 2 - 2, 2, 2);
							} else
							{
								graphics.drawRoundRect(1, top + 1 + panelHeight * 6, currentFont.stringWidth(prompt), panelHeight, 2, 2);
							}
							graphics.setStrokeStyle(Graphics.SOLID);

						}
					}

					// Shows a three-line window of the category labels, with the label for
					// category row in the middle.
					if (column == 1)
					{
						maxColumn = 1;
						maxRow = 2;
						row = Math.min(maxRow, row);

						// The copy lets counts be appended for display without changing
						// GameCatalog's shared array.
						String[] displayLabels = new String[cardLabels.length];
						for (int idx = 0; idx < cardLabels.length; idx++)
						{
							displayLabels[idx] = cardLabels[idx];
						}
						int finalWidth = 0;
						for (int idx = 0; idx < cardLabels.length; idx++)
						{
							if (countAvailable(idx, me) > 0)
							{
								// Label index k belongs to category k-1, so label 0 has no
								// category. Category 1 with 3 free headlines shows label 2 with "
								// (3)" after it.
								displayLabels[idx + 1] = cardLabels[idx + 1].concat(" (" + countAvailable(idx, me) + ")");
							}
							finalWidth = Math.max(finalWidth, currentFont.stringWidth(displayLabels[idx]));
						}

						// The middle line gets a red band, which marks the category under the
						// cursor.
						graphics.setColor(0xDDDDDD);
						graphics.fillRect(width - finalWidth - 5, top + 5, finalWidth + 4, panelHeight * 3);

						graphics.setColor(0xDF2020);
						graphics.fillRect(width - finalWidth - 5, top + 5 + panelHeight, finalWidth + 4, panelHeight);

						graphics.setColor(0x000000);
						graphics.drawRect(width - finalWidth - 5, top + 5, finalWidth + 4, panelHeight * 3);

						// A label is black when its category is subscribed and grey otherwise. The
						// top line shows category row-1, so it has no category when row is 0.
						if (row > 0 && me.subscribed[row - 1])
						{
							graphics.setColor(0x000000);
						} else
						{
							graphics.setColor(0x888888);
						}
						graphics.drawString(displayLabels[row], width - finalWidth - 3, top + 5 + 2, Graphics.TOP | Graphics.LEFT);
						if (me.subscribed[row])
						{
							graphics.setColor(0x000000);
						} else
						{
							graphics.setColor(0x888888);
						}
						graphics.drawString(displayLabels[row + 1], width - finalWidth - 3, top + 5 + 2 + panelHeight, Graphics.TOP | Graphics.LEFT);

						if (row < 2 && me.subscribed[row + 1])
						{
							graphics.setColor(0x000000);
						} else
						{
							graphics.setColor(0x888888);
						}
						graphics.drawString(displayLabels[row + 2], width - finalWidth - 3, top + 5 + 2 + panelHeight * 2, Graphics.TOP | Graphics.LEFT);
					}
					if (column == 2)
					{
						// With a subscription, the free headline under the cursor is shown between
						// its neighbours. Without one, a centred prompt offers the subscription.
						if (me.subscribed[headlineIndex])
						{
							// availableIndices has the same length as this count, so row stays a
							// valid index into headlines.
							maxRow = countAvailable(headlineIndex, me) - 1;
							int[] headlines = availableIndices(headlineIndex, me);

							// Index -1 draws an empty grey card where no neighbour exists.
							int previousUnvailable = -1;
							if (row > 0)
							{
								previousUnvailable = headlines[row - 1];
							}
							drawHeadline(previousUnvailable, 5, top + 5, panelHeight, panelWidth);
							drawHeadline(headlines[row], 5, top + 5 + panelHeight * 2, panelHeight, panelWidth);

							int nextUnvailable;
							if (row < maxRow)
							{
								nextUnvailable = headlines[row + 1];
							} else
							{
								nextUnvailable = -1;
							}

							drawHeadline(nextUnvailable, 5, top + 5 + panelHeight * 4, panelHeight, panelWidth);

						} else
						{
							// Display subscribe message
							String firstLine = text.identity("Press fire to subscribe");
							String secondLine = (String.valueOf("") + cardLabels[headlineIndex + 1] + " " + text.identity("newscast for"));
							// The subscription cost is printed with "000" after it, so a cost of 5
							// shows as "$ 5000".
							String thirdLine = ("$ " + Battlefield.subscriptionCosts[headlineIndex] + "000");

							int messageLength = 6 + Math.max(currentFont.stringWidth(firstLine), currentFont.stringWidth(secondLine));
							int messageLeft = (getWidth() - messageLength) / 2;

							graphics.setColor(0xDDDDDD);
							graphics.fillRect(messageLeft, top + (height - currentFont.getHeight() * 3) / 2, messageLength, currentFont.getHeight() * 3);
							graphics.setColor(0x000000);
							graphics.drawRect(messageLeft, top + (height - currentFont.getHeight() * 3) / 2, messageLength, currentFont.getHeight() * 3);
							graphics.drawString(firstLine, messageLeft + (messageLength - currentFont.stringWidth(firstLine)) / 2, top + (height - currentFont.getHeight() * 3) / 2, Graphics.TOP | Graphics.LEFT);
							graphics.drawString(secondLine, messageLeft + (messageLength - currentFont.stringWidth(secondLine)) / 2, top + (height - currentFont.getHeight() * 3) / 2 + currentFont.getHeight(), Graphics.TOP | Graphics.LEFT);
							graphics.drawString(thirdLine, messageLeft + (messageLength - currentFont.stringWidth(thirdLine)) / 2, top + (height - currentFont.getHeight() * 3) / 2 + currentFont.getHeight() * 2, Graphics.TOP | Graphics.LEFT);
						}
					}
					break;
				}

				// Boss dialogue, driven by subState. Steps 0-6 are the player's menu and its
				// answers, and 10-13 are the visit started outside cursor mode.
				case 3:

					switch (subState)
					{
						case 0:
							maxRow = 3;

							drawText(text.identity("What can I do for you?"), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);

							// The highlighted reply is drawn in a grey box at the bottom right.
							// Each row selects a different reply text.
							if (row == 0)
								drawText(text.identity("Nothing, goodbye."), width - width / 4 * 3, top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);

							if (row == 1)
								drawText(text.identity("I need more money..."), width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
							if (row == 2)
								drawText(text.identity("I've had enough, I quit!"), width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
							if (row == 3)
								drawText(text.identity("We need to expand."), width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);

							break;
						case 1:
							// Only a player with image above 75 is asked to stay. Anyone else goes
							// straight to step 2.
							if (me.image > 75)
							{
								maxRow = 1;

								drawText(text.identity("Would you reconsider... please?"), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
								if (row == 0)
									drawText(text.identity("Oh, ok, I'll stay."), width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
								if (row == 1)
									drawText(text.identity("No way, thanks..."), width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
							} else
							{
								// Changed while painting, so step 2 is drawn on the next frame.
								subState = 2;
							}
							break;
						case 2:
							maxRow = 0;
							drawText(text.identity("After all I did for you?!?!"), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
							break;
						case 3:

							maxRow = 2;
							drawText(text.identity("How much do you need?"), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
							if (row == 0)
								drawText(text.identity("$200.000, please."), width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
							if (row == 1)
								drawText(text.identity("Only $100.000..."), width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
							if (row == 2)
								drawText(text.identity("Never mind..."), width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);

							break;
						case 4:
							maxRow = 0;
							drawText(text.identity("No way, forget it."), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
							break;
						case 5:
							maxRow = 0;
							drawText(text.identity("OK"), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
							break;
						case 6:
							// The money held limits how many reach options are offered: 50 or less
							// gives only "Never mind", and 120 gives rows 0-2, up to 4 million for
							// 100.
							if (me.money <= 50)
							{
								maxRow = 0;
							} else if (me.money <= 100)
							{
								maxRow = 1;
							} else if (me.money <= 250)
							{
								maxRow = 2;
							} else
							{
								maxRow = 3;
							}
							// Keeps the cursor inside the new limit when money has dropped since
							// the last frame.
							if (row > maxRow)
							{
								row = Math.min(row, maxRow);
							}
							drawText(text.identity("How many viewers should we reach?"), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
							if (row == 0)
								drawText(text.identity("Never mind..."), width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
							// Row r shows reachSteps[r-1] and priceSteps[r-1], the same pair that
							// handleAction charges for.
							if (row == 1)
								drawText(String.valueOf("") + reachSteps[row - 1] + " " + text.identity("million for") + " $" + priceSteps[row - 1] + ".000", width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
							if (row == 2)
								drawText(String.valueOf("") + reachSteps[row - 1] + " " + text.identity("million for") + " $" + priceSteps[row - 1] + ".000", width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
							if (row == 3)
								drawText(String.valueOf("") + reachSteps[row - 1] + " " + text.identity("million for") + " $" + priceSteps[row - 1] + ".000", width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
							if (row == 4)
								drawText(String.valueOf("") + reachSteps[row - 1] + " " + text.identity("million for") + " $" + priceSteps[row - 1] + ".000", width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);

							break;
						// Step 10 is a greeting. Each fire press in handleAction moves one step
						// further.
						case 10:
							maxRow = maxColumn = 0;
							drawText(text.identity("About time you got here."), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
							break;
						case 11:
							// counters[0] is missing program hours and counters[1] missing
							// commercials. When both are at most zero the reproach is skipped by
							// moving to step 12 at once.
							if (me.counters[0] <= 0 && me.counters[1] <= 0)
							{
								subState++;
							} else
							{
								String msg = text.identity("You haven't run ");
								if (me.counters[0] > 0)
								{
									msg = msg + me.counters[0] + text.identity((me.counters[0] > 1) ? " hours" : " hour") + text.identity(" of program");
								}
								if (me.counters[1] > 0)
								{
									msg = msg + text.identity(" and ");
								}
								if (me.counters[1] > 0)
								{
									msg = msg + me.counters[1] + text.identity((me.counters[1] > 1) ? " commercials" : " commercial");
								}
								msg = msg + text.identity(" yesterday. Are you crazy?!");
								drawText(msg, 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
							}
							break;
						case 12:

							// counters[2] is 1 after a Sammy win and -1 after a loss. It is set to
							// 0 while this text is drawn, so later frames fall through to the
							// announcement or to step 13.
							if (me.counters[2] == 1)
							{
								drawText(text.identity("At least we won the Sammy!"), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
								me.counters[2] = 0;
							} else if (me.counters[2] == -1)
							{
								drawText(text.identity("You didn't win the Sammy. Do your job, or else..."), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
								me.counters[2] = 0;
							} else if (sammyCat != -1)
							{
								String msg = text.identity("The Sammy for best ");
								msg += GameCatalog.sammyCategories[sammyCat];
								msg += text.identity(" will be awarded ");
								// One day until sammyDay reads "tomorrow"; any other gap reads
								// "the day after tomorrow".
								msg += text.identity((sammyDay - day == 1) ? "tomorrow." : "the day after tomorrow.");
								msg += text.identity(" I want US to get it!");
								drawText(msg, 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
							} else
							{
								subState++;
							}
							break;
						case 13:
							drawText(text.identity("What are you waiting for? Get cracking!"), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
							// Setting cursorMode here is what drawScreen returns, which turns
							// cursor mode back on.
							cursorMode = true;
							break;
						default:
							break;
					}
					break;
				// Movie archive: one of the player's available movies at a time. Column 1 asks for
				// confirmation and column 2 reports that the movie is not back yet.
				case 4:
					maxRow = me.availableMovies.size() - 1;

					// maxRow is -1 for an empty list. The row then becomes -1, and nothing is
					// drawn because of the check below.
					if (row > maxRow)
					{
						row = maxRow;
					}

					if (maxRow >= 0)
					{
						drawShow((Monster) me.availableMovies.elementAt(row), 0, top, width, height / 9, 0, false);
						if (column == 1)
						{
							drawText(text.identity("Fire to confirm, left to abort"), -1, -1, -1, -1, 0xDF2020, 1, true, true);
						}
						if (column == 2)
						{
							drawText(text.identity("This movie has not returned yet"), -1, -1, -1, -1, 0xDF2020, 1, true, true);
						}
					}
					break;
				// Studio. pickedIndex is the script bound to this studio by matching studioColumn
				// and studioRow with the player's position, or -1 if none is bound.
				case 5:
				{
					Show script;
					if (pickedIndex == -1)
					{

						for (int idx = 0; idx < me.scripts.size(); idx++)
						{
							script = (Show) me.scripts.elementAt(idx);
							if (script.studioColumn == me.column && script.studioRow == me.row)
							{
								pickedIndex = idx;
							}
						}
					}
					if (pickedIndex == -1)
					{

						// With no scripts at all, the menu closes itself while painting.
						if (me.scripts.size() == 0)
						{
							resetMenu();
							me.release();
						}
						// Studio size depends on the player's column: 3 gives 2, above 3 gives 3,
						// and anything else gives 1. Only unbound scripts needing at most that
						// size are listed.
						int maxStudioSize = 1;
						if (me.column == 3)
						{
							maxStudioSize = 2;
						} else if (me.column > 3)
						{
							maxStudioSize = 3;
						}
						Vector tmpScripts = new Vector();

						for (int idx = 0; idx < me.scripts.size(); idx++)
						{
							script = (Show) me.scripts.elementAt(idx);
							if (script.studioColumn == -1 && script.studioSize <= maxStudioSize)
								tmpScripts.addElement(script);
						}
						maxRow = tmpScripts.size() - 1;
						if (maxRow >= 0)
						{
							script = (Show) tmpScripts.elementAt(row);
							drawScript(script, width - width / 4 * 3 - 5, top + 5, width / 4 * 3);
							// Records the shown script's index in me.scripts, which handleAction
							// uses when it binds the script.
							subState = me.scripts.indexOf(script);
						}
					} else
					{
						script = (Show) me.scripts.elementAt(pickedIndex);
						// A nonzero readyDay means production has started, so no options are
						// offered.
						if (script.readyDay != 0)
						{
							drawText(text.identity("There is currently a production in progress"), 5, top + 5, width / 4 * 3, -1, 0xDF2020, 0, false, true);
						} else
						{
							int messageH = drawText(script.name, 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 1, false, true);
							boolean hasShoppingList;
							// With a shopping list, rows 0-2 are available (info, start, unbind).
							// Without one, only rows 2-3 are, and the cursor is pushed to row 2.
							if (hasShoppingList = me.hasShoppingList(script.name))
							{
								maxRow = 2;
							} else
							{
								maxRow = 3;
								if (row < 2)
								{
									row = 2;
								}
							}

							// Red marks the cursor row. Grey 0x555555 marks options the current
							// shopping-list state does not enable.
							drawText(text.identity("Production info"), 5, top + 10 + messageH, width / 4 * 3, messageH, row == 0 ? 0xDF2020 : (hasShoppingList ? 0xDDDDDD : 0x555555), 0, false, false);
							drawText(text.identity("Start production"), 5, top + 10 + messageH * 2, width / 4 * 3, messageH, row == 1 ? 0xDF2020 : (hasShoppingList ? 0xDDDDDD : 0x555555), 0, false, false);
							drawText(text.identity("Stop producing here"), 5, top + 10 + messageH * 3, width / 4 * 3, messageH, row == 2 ? 0xDF2020 : 0xDDDDDD, 0, false, false);
							drawText(text.identity("New shopping list"), 5, top + 10 + messageH * 4, width / 4 * 3, messageH, row == 3 ? 0xDF2020 : (hasShoppingList ? 0x555555 : 0xDDDDDD), 0, false, false);
						}
					}
					break;
				}
				// Offer lists for movies, contracts and scripts. Each shows the offer at row;
				// enterMenu fills the vectors so row stays within 0..maxRow.
				case 6:
					drawShow((Monster) movieOffers.elementAt(row), 0, top, width, height / 9, 0, false);
					break;
				case 7:
					drawContract((StatEntry) contractOffers.elementAt(row), width - width / 4 * 3 - 5, top + 5, width / 4 * 3, height / 7);
					break;

				case 8:
					drawScript((Show) scriptOffers.elementAt(row), width - width / 4 * 3 - 5, top + 5, width / 4 * 3);
					break;

				// Shopping lists: column 0 picks a list, column 1 one of its role slots, and
				// column 2 an available staff member for that role.
				case 9:

					// With no lists, the menu closes itself while painting.
					if (me.shoppingLists.size() == 0)
					{
						resetMenu();
						me.release();
						break;
					} else if (column == 0)
					{
						maxColumn = 0;
						maxRow = me.shoppingLists.size() - 1;
						if (row > maxRow)
						{
							row = maxRow;
						}
						SerialItemGroup group = (SerialItemGroup) me.shoppingLists.elementAt(row);
						drawText(text.identity("Shop for") + ": " + group.name, 5, top + 5, -1, -1, 0xDDDDDD, 0, false, true);
					} else if (column == 1)
					{
						SerialItemGroup group = (SerialItemGroup) me.shoppingLists.elementAt(pickedIndex);
						int messageH = drawText(text.identity("Shop for") + ": " + group.name, 5, top + 5, -1, -1, 0xDDDDDD, 0, false, true);

						maxColumn = 1;
						maxRow = group.count - 1;
						if (row > maxRow)
						{
							row = maxRow;
						}
						// Shows a window of up to four slots that keeps the cursor visible. With 6
						// slots, row 1 shows slots 1-4 and row 5 shows slots 2-5.
						int offset = Math.min(Math.max(0, group.count - 4), row);
						for (int idx = 0; idx < 4 && idx < group.count; idx++)
						{
							int realIdx = offset + idx;
							String name = group.labels[realIdx];
							// A filled slot shows the hired person's name after the role label.
							if (group.staffIds[realIdx] != -1)
							{
								name += " (" + findStaffById(group.staffIds[realIdx]).name + ")";
							}
							drawText(name, 5, top + 10 + messageH * (idx + 1), width / 4 * 3, messageH, row == realIdx ? 0xDF2020 : 0xDDDDDD, 0, false, true);
						}
					} else if (column == 2)
					{
						SerialItemGroup group = (SerialItemGroup) me.shoppingLists.elementAt(pickedIndex);
						// subState is the slot chosen in column 1. Only staff with that slot's
						// role that are still available are listed.
						Vector avItems = findItemsByState(group.roleIds[subState], true);

						maxColumn = 2;
						maxRow = avItems.size() - 1;

						if (row > maxRow)
						{
							row = maxRow;
						}
						if (maxRow >= 0)
							drawStaff((ItemSpec) avItems.elementAt(row), 15, top + 15, this.width - 15);
					}
					break;
				// Sign grid, used by menus 11 (rent a studio), 22 (rearrange signs) and 23 (choose
				// a target). It draws four screen columns from signs columns 1, 3, 6 and 8.
				case 11:
				case 22:
				case 23:
				{
					graphics.setColor(0xDDDDDD);
					graphics.fillRect(0, top, getWidth(), height);

					Font gridFont = loadFont(0);
					int FONTH = gridFont.getHeight();

					maxRow = signs.length - 1;
					maxColumn = 3;

					// Number of rows that fit, at the font height plus 6 px each.
					int maxVisible = height / (FONTH + 6);

					// Scrolling starts at min(row, scrollCeil). With 10 rows and 6 visible,
					// scrollCeil is 4: row 2 shows rows 2-7, and row 7 shows rows 4-9.
					int scrollCeil = Math.max(0, signs.length - maxVisible);

					int CELLW = this.getWidth() / 4;

					int renderRow = 0;
					int[] screenCols = new int[]
					{ 1, 3, 6, 8 };
					for (int idx = Math.min(row, scrollCeil); idx < Math.min(signs.length, row + maxVisible); idx++)
					{
						for (int cellIdx = 0; cellIdx < 4; ++cellIdx)
						{

							int state = signs[idx][screenCols[cellIdx]];
							int color = getColor(state, channels);
							String cellLabel = getLabel(state, channels);

							// Values below -2 are the hole left by a carried cell. They are drawn
							// as a blank grey cell.
							if (state < -2)
							{
								color = 0x555555;
								cellLabel = " ";
							}
							// Empty cells are drawn grey but keep their label.
							if (state == emptyId)
							{
								color = 0x555555;
								cellLabel = getLabel(state, channels);
							}
							if (!cellLabel.equals(""))
							{
								// wrapText with render false only shortens the label to what fits
								// in one cell width.
								drawText(wrapText(cellLabel, 0, 0, CELLW, 0, false), cellIdx * CELLW, top + renderRow * (FONTH + 6), CELLW, FONTH + 4, color, 1, true, true);
							}

							if (idx == row && cellIdx == column)
							{
								// While nothing is carried, subState follows the id under the
								// cursor. In menu 11, a rent prompt (-1 or -2) is replaced only
								// once the cursor reaches a non-empty cell.
								if (subState >= 0)
								{
									subState = state;
								} else if (subState < 0 && state != emptyId && newState == 11)
								{
									subState = state;
								}
								graphics.setColor(0x000000);
								graphics.setStrokeStyle(Graphics.DOTTED);
								graphics.drawRoundRect(1 + cellIdx * CELLW, top + 1 + renderRow * (FONTH + 6), CELLW - 2, FONTH + 2, 2, 2);
								graphics.setStrokeStyle(Graphics.SOLID);
							}
						}
						renderRow++;
					}
					// A negative sub state holds a picked-up cell as -20 - id
					if ((subState < 0 && newState != 11))
					{
						// The carried cell's id is recovered as -subState-20 and drawn 4 px offset
						// from the cursor cell, so it looks lifted.
						int color = getColor(subState * -1 - 20, channels);
						drawText(wrapText(getLabel(subState * -1 - 20, channels), 0, 0, CELLW, 0, false), 4 + column * CELLW, 4 + top + (row - Math.min(row, scrollCeil)) * (FONTH + 6), CELLW, FONTH + 4, color, 1, true, true);

					} else if (newState == 11)
					{
						// In menu 11, -1 asks to confirm the rent for the size of the cursor
						// column and -2 reports too little money.
						switch (subState)
						{
							case -1:
								int studio = 1;
								if (column == 0)
								{
									studio = 1;
								} else if (column == 1)
								{
									studio = 2;
								} else
								{
									studio = 3;
								}

								int studioRent = studioRents[studio - 1];
								drawText(text.identity("Rent studio of size ") + studio + text.identity(" for $") + studioRent + ".000 ?", -1, -1, -1, -1, 0xDF8080, 1, true, true);

								break;
							case -2:
								drawText(text.identity("You do not have enough money"), -1, -1, -1, -1, 0xDF8080, 1, true, true);
								break;
							default:
								break;
						}
					}
					break;
				}
				default:
					break;
			}
		}
		// Returns the argument unless step 13 of the boss dialogue set it to true.
		return cursorMode;
	}

	/**
	 * Treats the argument as a bit mask of GameCanvas *_PRESSED flags, so several directions can
	 * apply at once. Moves are clamped to 0..maxColumn and 0..maxRow.
	 */
	public final void keyPressed(int keyCode)
	{
		if ((keyCode & GameCanvas.LEFT_PRESSED) != 0)
		{
			column = Math.max(0, column - 1);
		}
		if ((keyCode & GameCanvas.RIGHT_PRESSED) != 0)
		{
			column = Math.min(maxColumn, column + 1);
		}
		if ((keyCode & GameCanvas.UP_PRESSED) != 0)
		{
			row = Math.max(0, row - 1);
		}
		if ((keyCode & GameCanvas.DOWN_PRESSED) != 0)
		{
			row = Math.min(maxRow, row + 1);
		}
	}

	/**
	 * Starts a menu: the cursor, subState and category go to zero, limits are set for the menu,
	 * offer lists are filled, and the room backdrop is loaded.
	 */
	private void enterMenu(int menuState, boolean cursorMode, Battlefield me)
	{
		this.menuState = menuState;
		showImage = true;
		headlineIndex = 0;
		subState = 0;
		row = 0;
		column = 0;

		// The limits set here are starting values. Several menus recompute maxRow and maxColumn on
		// every frame.
		switch (menuState)
		{
			case 1:
				maxColumn = 1;
				maxRow = 7;
				me.refreshAvailableMovies();
				break;
			case 2:
				maxColumn = 1;
				maxRow = 2;
				break;

			case 3:
				maxRow = maxColumn = 0;
				// Outside cursor mode the boss starts at greeting step 10 rather than the player's
				// menu.
				if (!cursorMode)
				{
					subState = 10;
				}
				// falls through
			case 4:
				maxRow = maxColumn = 0;
				me.refreshAvailableMovies();
				break;
			case 5:
				maxRow = maxColumn = 0;
				// Clears the bound script so drawScreen searches for one again.
				pickedIndex = -1;
				break;
			case 6:
				maxColumn = 0;
				maxRow = 9;
				fillShows();
				break;
			case 7:
				maxColumn = 0;
				maxRow = 9;
				fillContracts();
				break;
			case 8:
				maxColumn = 0;
				maxRow = 4;
				fillScripts();
				break;
			case 22:
			case 23:
				showImage = false;
				break;
			default:
				break;
		}

		// Menus 22 and 23 set showImage false, so they have no backdrop. Other menus load "/r"
		// plus the menu number, such as "/r5.png".
		if (this.showImage)
		{
			try
			{
				// A failed load is ignored and leaves the previous backdrop in place.
				this.backdrop = Image.createImage("/r" + menuState + ".png");
			} catch (IOException ioex)
			{
			}
		} else
		{
			this.backdrop = null;
		}
	}

	/**
	 * Closes the current menu. Offer lists lose their owned items and are refilled; in menu 22 a
	 * carried cell goes back into its hole. Setting menuState to 0 makes the next drawScreen
	 * re-enter the menu.
	 */
	public final void resetMenu()
	{
		switch (menuState)
		{
			case 6:
				// idx-- repeats the same index after a removal, so the element that moved into
				// that slot is still checked.
				for (int idx = 0; idx < movieOffers.size(); idx++)
				{

					if (((Monster) movieOffers.elementAt(idx)).owner > 0)
					{
						movieOffers.removeElementAt(idx--);
					}
				}
				// Refills the offers to ten from the catalogue.
				fillShows();
				break;
			case 7:
				for (int idx = 0; idx < contractOffers.size(); idx++)
				{

					if (((StatEntry) contractOffers.elementAt(idx)).owner > 0)
					{
						contractOffers.removeElementAt(idx--);
					}
				}
				fillContracts();
				break;
			case 8:
				for (int idx = 0; idx < scriptOffers.size(); idx++)
				{

					if (((Show) scriptOffers.elementAt(idx)).owner > 0)
					{
						scriptOffers.removeElementAt(idx--);
					}
				}
				fillScripts();
				break;
			case 22:
				// Only while a cell is carried. Every hole value below -2 in the first 11 columns
				// gets the carried id back.
				if (subState < 0)
				{
					for (int idx = 0; idx < signs.length; idx++)
					{
						for (int j = 0; j < 11; j++)
						{
							if (signs[idx][j] < -2)
							{
								// Carrying id 7 gives subState -27, and the hole gets 27-20 = 7.
								signs[idx][j] = subState * -1 - 20;
							}
						}
					}
				}
				break;
			default:
				break;
		}
		menuState = 0;
	}

	/**
	 * Applies a fire press to the current menu. The first press only dismisses the backdrop and
	 * the next only dismisses a pending message. After that, the action depends on menuState,
	 * cursor position and subState, as set by the last drawScreen.
	 */
	public final void handleAction(Battlefield[] channels, int playerIndex, GameScreen main)
	{
		// Same mapping as the screen columns in drawScreen: screen column c edits signs or layout
		// column colmap[c].
		int[] colmap = new int[]
		{ 1, 3, 6, 8 };
		Battlefield me = channels[playerIndex];

		if (showImage)
		{
			showImage = false;
			return;
		} else if (me.messagePending)
		{
			me.messagePending = false;
			return;
		}

		switch (menuState)
		{
			// The office schedule handles its own keys.
			case 1:
				office.handleKey(me, column, row);
				break;
			case 2:
				int[] avHeadlines;
				if (column == 0)
				{

					// Carrying a headline: rows 0-2 place it into that slot. Whatever the slot
					// held becomes the carried headline, so placing swaps.
					if (pickedHeadline != -1)
					{
						if (row < 3)
						{
							int previousHeadline = me.newsSlots[row];

							// subState is passed as the carried headline's price: its pool price
							// when it came from column 2, and 0 when it was lifted from a slot.
							me.pickHeadline(row, pickedHeadline, subState, headlinePool);
							pickedHeadline = previousHeadline;
							// An empty slot ends carrying. A swapped-out headline is carried on
							// with price 0.
							if (pickedHeadline == -1)
							{
								column = 0;
							} else
							{
								subState = 0;
							}
						} else
						{
							// Row 3, "Delete headline", hands the headline to pickHeadline with
							// row 3 and price 0 and stops carrying.
							me.pickHeadline(row, pickedHeadline, 0, headlinePool);
							pickedHeadline = -1;
							column = 0;
						}
					} else
					{
						// The prompt or an empty slot opens the category column. A filled slot is
						// lifted out and carried.
						if (row == 3 || me.newsSlots[row] == -1)
						{
							column = 1;
						} else
						{
							pickedHeadline = me.newsSlots[row];
							me.newsSlots[row] = -1;
							subState = 0;
						}
					}
				} else if (column == 1 && (me.subscribed[row] == false || countAvailable(row, me) > 0))
				{
					// Enters the headline column for an unsubscribed category (to offer the
					// subscription) or one with free headlines.
					column = 2;
					headlineIndex = row;
					row = 0;
				} else if (column == 2)
				{
					if (me.subscribed[headlineIndex])
					{
						// Picks the highlighted headline and carries it back to the slot column,
						// with its price in subState.
						avHeadlines = availableIndices(headlineIndex, me);
						SlotInfo selectedNews = (SlotInfo) headlinePool.elementAt(avHeadlines[row]);

						pickedHeadline = avHeadlines[row];
						subState = selectedNews.price;
						column = 0;
						row = 0;
					} else if (me.setSubscription(headlineIndex, true) && countAvailable(headlineIndex, me) > 0)
					{
						// A subscription that succeeded and has headlines stays in column 2 to
						// browse. Anything else returns to column 0.
						row = 0;
					} else
					{
						row = 0;
						column = 0;
					}
				}
				break;
			case 3:
				// Step 0 maps rows to: leave, ask for money (3), quit (1) and expand (6).
				if (subState == 0)
				{
					if (row == 0)
					{
						resetMenu();
						me.release();
					} else if (row == 1)
					{
						subState = 3;
						row = 0;
					} else if (row == 2)
					{
						subState = 1;
						row = 0;
					} else if (row == 3)
					{
						subState = 6;
						row = 0;
					}

				} else if (subState == 1)
				{
					// Step 1 answers only count for a player with image above 75, the same check
					// the drawing uses.
					if (me.image > 75)
					{
						if (row == 0)
						{
							resetMenu();
							me.release();
						} else if (row == 1)
						{
							subState = 2;
						}
					}
				} else if (subState == 2)
				{
					System.out.println("QUIT");
				} else if (subState == 3)
				{
					if (row == 0)
					{
						// 200 is lent only with no loan and image above 50. 100 is lent while the
						// loan is under 300, so a loan of 200 can grow to 300 and no further. A
						// refusal goes to step 4.
						if (me.loan == 0 && me.image > 50)
						{
							me.loan += 200;
							me.money += 200;
							subState = 5;
						} else
						{
							subState = 4;
						}
					} else if (row == 1)
					{
						if ((me.loan < 300) && me.image > 50)
						{
							me.loan += 100;
							me.money += 100;
							subState = 5;
						} else
						{
							subState = 4;
						}
						row = 0;
					} else if (row == 2)
					{
						resetMenu();
						me.release();
					}

				} else if (subState == 4)
				{
					resetMenu();
					me.release();
				} else if (subState == 5)
				{
					resetMenu();
					me.release();
				} else if (subState == 6)
				{
					switch (row)
					{
						case 0:
							resetMenu();
							me.release();
							break;
						default:
							// Charges 1.2 times the price once and adds the full price to daily
							// costs. Row 2 takes 120 money, adds 100 to daily costs and 4 to
							// reach.
							me.money -= priceSteps[row - 1] * 1.2;
							me.dailyCosts += priceSteps[row - 1];
							me.reach += reachSteps[row - 1];

							subState = 5;
							row = 0;

							break;
					}
				} else if (subState == 13)
				{
					resetMenu();
					me.release();
				} else if (subState == 11)
				{
					// Acknowledging the reproach clears both missing-air counters before moving
					// on.
					me.counters[0] = 0;
					me.counters[1] = 0;
					subState++;
				} else if (subState >= 10)
				{
					// Other greeting steps just advance. Step 13 closes the menu above.
					subState++;
				}
				break;
			case 4:

				// Column 0 asks for confirmation. On confirmation, a movie with no plays counted
				// by countPlanned(movie, 7) goes back, and otherwise column 2 reports it.
				if (column == 0)
				{
					column = 1;
				} else if (column == 1 && me.availableMovies.size() > 0)
				{
					if (me.countPlanned((Monster) me.availableMovies.elementAt(row), 7) == 0)
					{
						me.setMovie((Monster) me.availableMovies.elementAt(row), false);
						column = 0;
						me.refreshAvailableMovies();
					} else
					{
						column = 2;
					}
				} else if (column == 2)
				{
					column = 0;
				}
				break;
			case 5:
				Show script;
				// A first press binds the listed script, whose index drawScreen stored in
				// subState, to this studio's position.
				if (pickedIndex == -1 && maxRow >= 0)
				{
					pickedIndex = subState;
					script = (Show) me.scripts.elementAt(subState);
					script.studioColumn = me.column;
					script.studioRow = me.row;
					row = 0;
					maxRow = 3;
				} else if (pickedIndex != -1)
				{
					script = (Show) me.scripts.elementAt(pickedIndex);
					if (script.readyDay != 0)
					{
						resetMenu();
						me.release();
					} else
					{
						switch (row)
						{
							// Row 0 gives a rating only when every slot of the shopping list has
							// staff, because score counts the empty slots. The average then reads
							// above 80 excellent, above 60 good, above 40 average, and otherwise
							// horrible; 61 reads good.
							case 0:
								SerialItemGroup group = me.findShoppingList(script.name);
								int score = group.count;
								for (int idx = 0; idx < group.count; idx++)
								{
									if (group.staffIds[idx] != -1)
									{
										score--;
									}
								}
								if (score == 0)
								{
									score = script.averageRating(group, staffPool);
									String msg = text.identity("The result will be") + " ";
									if (score > 80)
									{
										msg += text.identity("excellent");
									} else if (score > 60)
									{
										msg += text.identity("good");
									} else if (score > 40)
									{
										msg += text.identity("average");
									} else
									{
										msg += text.identity("horrible");
									}
									me.messagePending = true;
									me.message = msg;
								} else
								{
									me.messagePending = true;
									me.message = text.identity("Production is incomplete");
								}
								break;
							case 1:
								group = me.findShoppingList(script.name);
								score = group.count;
								for (int idx = 0; idx < group.count; idx++)
								{
									if (group.staffIds[idx] != -1)
									{
										score--;
									}
								}
								if (score == 0)
								{

									// produce returns the days needed, or -1, which is reported as
									// already produced.
									if ((score = script.produce(group, staffPool, day, me, catalog)) != -1)
									{
										String msg = text.identity("Production takes") + " " + score + " " + text.identity((score > 1) ? "days" : "day");
										me.messagePending = true;
										me.message = msg;
										resetMenu();
										me.release();
									} else
									{
										String msg = text.identity("Show already produced");
										me.messagePending = true;
										me.message = msg;
									}

								} else
								{
									me.messagePending = true;
									me.message = text.identity("Production is incomplete");
								}
								break;
							case 2:
								// Unbinds the script so the studio lists scripts again.
								script.studioColumn = -1;
								script.studioRow = -1;
								pickedIndex = -1;
								row = 0;
								break;
							case 3:
								// Adds the script's next shopping list and moves the cursor to row
								// 2.
								if ((group = script.nextPart()) != null)
								{
									me.addShoppingList(script.nextPart());
									row = 2;
								} else
								{
									me.messagePending = true;
									me.message = text.identity("All episodes produced");
								}
								break;
							default:
								break;
						}
					}
				}
				break;
			case 6:
				// Fire toggles the offer at row: a second press on one the player already holds
				// hands it back via the false flag.
				if (!me.movies.contains(movieOffers.elementAt(row)))
				{
					me.setMovie((Monster) movieOffers.elementAt(row), true);
				} else
				{
					me.setMovie((Monster) movieOffers.elementAt(row), false);
				}
				break;
			case 7:
				if (!me.contracts.contains(contractOffers.elementAt(row)))
				{
					me.setContract((StatEntry) contractOffers.elementAt(row), true);
				} else
				{
					me.setContract((StatEntry) contractOffers.elementAt(row), false);
				}
				break;
			case 8:
				if (!me.scripts.contains(scriptOffers.elementAt(row)))
				{
					me.setScript((Show) scriptOffers.elementAt(row), true);
				} else
				{
					me.setScript((Show) scriptOffers.elementAt(row), false);
				}
				break;
			case 9:
				if (column == 0)
				{
					// Opens the chosen list's slots and keeps its index in pickedIndex.
					pickedIndex = row;
					column = 1;
					row = 0;
				} else if (column == 1)
				{
					// Choosing a slot that already has staff first refunds fee/1000 and frees that
					// person, so the slot can be filled again.
					subState = row;
					column = 2;

					row = 0;
					SerialItemGroup group = (SerialItemGroup) me.shoppingLists.elementAt(pickedIndex);
					if (group.staffIds[subState] != -1)
					{
						ItemSpec st = findStaffById(group.staffIds[subState]);
						me.money += st.fee / 1000;
						st.available = true;
						group.staffIds[subState] = -1;
					}
				} else if (column == 2 && row >= 0)
				{
					SerialItemGroup group = (SerialItemGroup) me.shoppingLists.elementAt(pickedIndex);
					Vector avItems = findItemsByState(group.roleIds[subState], true);
					ItemSpec st = (ItemSpec) avItems.elementAt(row);
					// Hires only when money covers fee/1000; a fee of 25500 costs 25. The cursor
					// returns to the same slot in column 1.
					if (me.money >= st.fee / 1000)
					{
						me.money -= st.fee / 1000;
						st.available = false;
						group.staffIds[subState] = st.id;
						column = 1;
						row = subState;

					}
				}
				break;
			case 11:
				// The first press on an empty cell opens the rent prompt (-1), and the second
				// rents. Presses on other cells do nothing.
				if (layout[row][colmap[column]] == emptyId && subState != -1)
				{
					subState = -1;
				} else if (layout[row][colmap[column]] == emptyId && subState == -1)
				{
					int studio = 1;
					if (column == 0)
					{
						studio = 1;
					} else if (column == 1)
					{
						studio = 2;
					} else
					{
						studio = 3;
					}
					int studioRent = studioRents[studio - 1];

					// Rent for size 2 is 20, so 30 is needed and charged once, and daily costs
					// rise by 20. With too little money the prompt becomes -2.
					if (me.money >= studioRent * 1.5)
					{
						me.money -= studioRent * 1.5;
						me.dailyCosts += studioRent;
						// The new cell id is firstRoomId+4, which drawScreen maps to menu 5, a
						// studio.
						main.setCell(colmap[column], row, me.firstRoomId + 4);
						subState = 0;
					} else
					{
						subState = -2;
					}
				}
				break;
			case 22:
			{
				// Pick up the selected cell, or swap it with the one being carried
				if (subState >= 0)
				{
					// subState holds the id under the cursor, and here it becomes the carried
					// code. Id 7 gives -27, which is also written into the cell as its hole.
					subState = -20 - subState;
					signs[row][colmap[column]] = subState;
					return;
				}
				// Ids from -2 to 0 cannot be swapped. The press is ignored while the cell stays
				// carried.
				if (signs[row][colmap[column]] <= 0 && signs[row][colmap[column]] >= -2)
				{
					break;
				}
				// Swap: the target gets the carried id and its old value becomes the carried code.
				// Dropping id 7 back on its own hole (-27) writes 7 and sets subState to 7, which
				// ends carrying.
				int previous = signs[row][colmap[column]];
				signs[row][colmap[column]] = subState * -1 - 20;
				subState = -20 - previous;
				return;
			}
			case 23:
				// Sends the chosen sign cell, in signs coordinates, to the player and closes the
				// menu.
				me.setTarget(colmap[column], row);
				resetMenu();
				break;
			default:
				break;
		}
	}
	/**
	 * Carried headline pool index in the news room, and the chosen script or shopping list index;
	 * -1 for none.
	 */
	private int pickedHeadline, pickedIndex;

	/**
	 * Counts headlines of a category, or of every category for -1, that this player has not
	 * already taken in its pickedSlots entry. An empty pool gives 0.
	 */
	private int countAvailable(int category, Battlefield me)
	{
		if (headlinePool.isEmpty())
		{
			return 0;
		}

		int count = 0;
		Enumeration headlineAccess = headlinePool.elements();

		while (headlineAccess.hasMoreElements())
		{
			SlotInfo headline = (SlotInfo) headlineAccess.nextElement();
			if (headline.category != category && category != -1)
			{
				continue;
			} else if (headline.pickedSlots[me.tileCode - 1] != -1)
			{
				continue;
			}

			count++;
		}

		return count;
	}

	/**
	 * Pool indices of the headlines that countAvailable counts, in pool order. The filter must
	 * stay the same as countAvailable's or the array size will not match.
	 */
	private int[] availableIndices(int category, Battlefield me)
	{
		int index = 0;
		int[] places = new int[countAvailable(category, me)];

		for (int idx = 0; idx < headlinePool.size(); idx++)
		{

			SlotInfo headline = (SlotInfo) headlinePool.elementAt(idx);
			if ((headline.category != category && category != -1) || headline.pickedSlots[me.tileCode - 1] != -1)
			{
				continue;
			}

			places[index++] = idx;

		}
		return places;
	}

	/**
	 * Tops the movie offers up to ten with random unowned catalogue movies that are not genre 7,
	 * not already offered and priced within priceCeiling. It keeps drawing until ten are found, so
	 * it needs ten such movies to finish.
	 */
	public final void fillShows()
	{
		while (movieOffers.size() < 10)
		{
			int pick = this.nextRandom(catalog.size());
			Monster movie = (Monster) catalog.elementAt(pick);
			if (movie.owner != 0 || movie.genre == 7 || movieOffers.contains(movie) || movie.price > priceCeiling)
			{
				continue;
			}

			movieOffers.addElement(catalog.elementAt(pick));
		}
	}

	public final void fillContracts()
	{
		int retry = 0;

		// retry counts draws since the last accepted contract. After ten misses, contracts above
		// three times the average audience are accepted too; with an average of 50, the limit is
		// 150.
		while (contractOffers.size() < 10)
		{
			int pick = nextRandom(sponsorPool.size());
			retry++;
			StatEntry contract = (StatEntry) sponsorPool.elementAt(pick);
			if (contract.owner != 0)
			{
				continue;
			} else if (contractOffers.contains(contract) == true)
			{
				continue;
			} else if (contract.minAudience > averageAudience * 3 && retry <= 10)
			{
				continue;
			}

			contractOffers.addElement(sponsorPool.elementAt(pick));
			retry = 0;
		}
	}

	/**
	 * Tops script offers up to five with random unowned, not yet offered scripts, drawing until
	 * five are found.
	 */
	public final void fillScripts()
	{
		while (scriptOffers.size() < 5)
		{
			int pick = this.nextRandom(scriptPool.size());
			Show script = (Show) scriptPool.elementAt(pick);
			if (script.owner != 0)
			{
				continue;
			} else if (scriptOffers.contains(script) == true)
			{
				continue;
			}

			scriptOffers.addElement(scriptPool.elementAt(pick));
		}
	}

	/**
	 * Returns a new vector of staff with this role whose available flag equals the argument.
	 */
	public final Vector findItemsByState(int role, boolean available)
	{
		Vector items = new Vector();
		Enumeration access = staffPool.elements();
		while (access.hasMoreElements())
		{
			ItemSpec item = (ItemSpec) access.nextElement();

			if (item.role != role || item.available != available)
			{
				continue;
			}
			items.addElement(item);
		}

		return items;
	}

	/**
	 * Linear search of staffPool by id; null when no one has it.
	 */
	private ItemSpec findStaffById(int id)
	{
		Enumeration staffAccess = staffPool.elements();
		while (staffAccess.hasMoreElements())
		{
			ItemSpec staff = (ItemSpec) staffAccess.nextElement();
			if (staff.id == id)
			{
				return staff;
			}

		}

		return null;
	}

	/**
	 * Fills and optionally frames a coloured box and draws text in it, then returns the box
	 * height. -1 for width or height sizes the box to the text, and -1 for left or top centres it
	 * on the screen or in the panel. "|" forces a line break, and long text is word-wrapped.
	 */
	public final int drawText(String text, int left, int top, int width, int height, int color, int halign, boolean vcenter, boolean frame)
	{

		Font current = graphics.getFont();
		int line = 0;

		// A 60 px text with width -1 gets a 64 px box. If it fits, the height is one font height
		// plus 2.
		if (width == -1)
		{
			width = current.stringWidth(text) + 4;
		}
		// Text too wide for the box or screen gets enough lines for its wrapped length.
		if ((width > this.getWidth() || current.stringWidth(text) > width) && height == -1)
		{
			height = current.getHeight() * countLines(text, Math.min(width, this.getWidth())) + 2;
		}
		if (height == -1)
		{
			height = current.getHeight() + 2;
		}
		if (left == -1)
		{
			left = (this.getWidth() - width) / 2;
		}
		if (top == -1)
		{
			top = this.top + (this.height - height) / 2;
		}

		graphics.setColor(color);
		graphics.fillRect(left, top, width, height);
		graphics.setColor(0x000000);
		if (frame)
		{
			graphics.drawRect(left, top, width, height);
		}

		switch (halign)
		{
			case 0:
				halign = Graphics.TOP | Graphics.LEFT;
				break;
			case 1:
				halign = Graphics.TOP | Graphics.LEFT;
				// Centring shifts left by half the spare width. Wrapped lines use the same offset.
				left += (width - current.stringWidth(text)) / 2;
				break;
			case 2:
				halign = Graphics.TOP | Graphics.RIGHT;
				break;
			default:
				break;
		}

		if (vcenter)
		{
			top += (height - current.getHeight()) / 2;
		}
		if (text.indexOf("|") != -1)
		{
			// Draws each "|" segment on its own line while lines remain in the box. What is left
			// goes on one more line.
			while (text.indexOf("|") != -1 && line + 1 < (height / current.getHeight()))
			{
				wrapText(text.substring(0, text.indexOf("|")), left + 2, top + 1 + line++ * current.getHeight(), width, halign, true);

				text = text.substring(text.indexOf("|") + 1);
			}
			wrapText(text, left + 2, top + 2 + line * current.getHeight(), width, halign, true);
		} else if (current.stringWidth(text) > width)
		{
			if (height >= 2 * current.getHeight())
			{
				// Fills every line the box has with the wrapped text, each call drawing what fits
				// and returning the rest.
				while (line < (height / current.getHeight()))
				{
					text = wrapText(text, left + 2, top + 1 + line++ * current.getHeight(), width, halign, true);
				}
			} else
			{
				wrapText(text, left + 2, top + 1, width, halign, true);
			}

		} else
		{
			graphics.drawString(text, left + 2, top + 1, halign);
		}
		return height;
	}

	/**
	 * Draws a black rectangle, dotted if asked, and restores the solid stroke.
	 */
	public final void drawFrame(int x, int y, int width, int height, boolean dotted)
	{
		graphics.setColor(0x000000);

		if (dotted)
		{
			graphics.setStrokeStyle(Graphics.DOTTED);
		} else
		{
			graphics.setStrokeStyle(Graphics.SOLID);
		}
		graphics.drawRect(x, y, width, height);
		graphics.setStrokeStyle(Graphics.SOLID);
	}

	/**
	 * Picks the medium face unless it is taller than size, in which case it picks the small face.
	 * Every call here passes 0, so the small face is chosen. The face also becomes the Graphics
	 * font.
	 */
	public final Font loadFont(int size)
	{

		Font face = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		if (face.getHeight() > size)
		{
			face = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		}

		graphics.setFont(face);
		return face;
	}

	/**
	 * Fits text into width by dropping whole words from the end, or single characters when there
	 * is no space. When rendering, it draws the part that fits and returns the trimmed rest;
	 * otherwise it returns only the part that fits.
	 */
	private String wrapText(String text, int x, int y, int width, int format, boolean render)
	{

		Font current = graphics.getFont();
		String remainder = "";

		if (text.indexOf(" ") == -1)
		{
			while (current.stringWidth(text) > width)
			{
				remainder = text.charAt(text.length() - 1) + remainder;
				text = text.substring(0, text.length() - 1);
			}
		} else
		{
			while (current.stringWidth(text) > width && text.lastIndexOf(' ') != -1)
			{
				// "Late Night News" that fits only up to "Late Night" draws that and returns
				// "News".
				remainder = text.substring(text.lastIndexOf(' '), text.length()) + remainder;
				text = text.substring(0, text.lastIndexOf(' '));
			}
		}
		if (render)
		{
			graphics.drawString(text, x, y, format);
			return remainder.trim();
		}

		return text.trim();
	}

	/**
	 * Counts how many lines wrapText's rule needs for the text at this width, repeatedly cutting
	 * the line that fits and continuing with the rest. Empty text gives 0.
	 */
	private int countLines(String text, int width)
	{

		Font current = graphics.getFont();
		String cutOff = "";
		int lines = 0;

		while (!text.equals(""))
		{
			lines++;
			if (text.indexOf(' ') == -1)
			{
				while (current.stringWidth(text) > width)
				{
					cutOff = text.charAt(text.length() - 1) + cutOff;
					text = text.substring(0, text.length() - 1);
				}
			} else
			{
				while (current.stringWidth(text) > width && text.lastIndexOf(' ') != -1)
				{
					cutOff = text.substring(text.lastIndexOf(' ')) + cutOff;
					text = text.substring(0, text.lastIndexOf(' '));
				}
			}
			text = cutOff.trim();
			cutOff = "";
		}

		return lines;
	}

	/**
	 * Draws a 6 px bar left of the title, filled red to percent of its width, with tick marks at a
	 * quarter, half and three quarters. 50 percent of 60 px fills 30 px.
	 */
	private void drawRatingBar(String title, int percent, int left, int cy, int width)
	{
		// Moves the bar to about the vertical middle of the title text.
		int textOffset = (-3 + graphics.getFont().getHeight() / 2);

		graphics.setColor(0x000000);
		graphics.drawString(title, left + width + 5, cy, Graphics.TOP | Graphics.LEFT);

		graphics.setColor(0x9FD0EF);
		graphics.fillRect(left, cy + textOffset, width, 6);
		graphics.setColor(0xDF2020);
		graphics.fillRect(left, cy + textOffset, (width * percent) / 100, 6);
		graphics.setColor(0x000000);
		graphics.drawRect(left, cy + textOffset, width, 6);
		graphics.drawLine(left + width / 2, cy + textOffset + 3, left + width / 2, cy + textOffset);
		graphics.drawLine(left + width / 4, cy + textOffset + 2, left + width / 4, cy + textOffset);
		graphics.drawLine(left + (width * 3) / 4, cy + textOffset + 2, left + (width * 3) / 4, cy + textOffset);
	}

	/**
	 * Draws a contract card of seven rowH bands: company, two slogan lines, bonus, penalty,
	 * minimum audience, and spots left with days. The last band is green when the contract is
	 * owned.
	 */
	public final void drawContract(StatEntry contract, int left, int top, int width, int rowH)
	{

		graphics.setColor(0xDF2020);
		graphics.fillRect(left, top, width, rowH);
		graphics.setColor(0x555555);
		graphics.fillRect(left, top + rowH, width, rowH * 2);
		graphics.setColor(0xDDDDDD);
		graphics.fillRect(left, top + rowH * 3, width, rowH * 2);
		graphics.setColor(0x555555);
		graphics.fillRect(left, top + rowH * 5, width, rowH);
		if (contract.owner > 0)
		{
			graphics.setColor(0x20DD20);
		} else
		{
			graphics.setColor(0xDDDDDD);
		}
		graphics.fillRect(left, top + rowH * 6, width, rowH);

		graphics.setColor(0x000000);

		wrapText(contract.company, left + 2, top, width - 4, Graphics.TOP | Graphics.LEFT, true);

		// A long slogan is wrapped over at most two lines.
		if (font.stringWidth(contract.slogan) > width - 4)
		{
			int line = 1;
			String rest = contract.slogan;
			while (rest.length() > 0 && line < 3)
			{
				rest = wrapText(rest, left + 2, top + line * rowH, width - 4, Graphics.TOP | Graphics.LEFT, true);
				line++;
			}
		} else
			graphics.drawString(contract.slogan, left + 2, top + rowH, Graphics.TOP | Graphics.LEFT);

		graphics.drawString(text.identity("Bonus"), left + 2, top + 3 * rowH, Graphics.TOP | Graphics.LEFT);
		graphics.drawString("$ " + contract.bonus + ".000", left + width - 2, top + 3 * rowH, Graphics.TOP | Graphics.RIGHT);

		graphics.drawString(text.identity("Penalty"), left + 2, top + 4 * rowH, Graphics.TOP | Graphics.LEFT);
		// A positive penalty gets ".000"; otherwise the bare value is shown.
		if (contract.penalty > 0)
		{
			graphics.drawString("$ " + contract.penalty + ".000", left + width - 2, top + 4 * rowH, Graphics.TOP | Graphics.RIGHT);
		} else
		{
			graphics.drawString("$ " + contract.penalty, left + width - 2, top + 4 * rowH, Graphics.TOP | Graphics.RIGHT);
		}
		// The minimum audience is stored in hundredths; 1250 shows as "12.50".
		graphics.drawString("Min. " + contract.minAudience / 100 + "." + contract.minAudience % 100, left + 2, top + 5 * rowH, Graphics.TOP | Graphics.LEFT);

		// Shows spots still to air out of the total, then the days left.
		graphics.drawString(String.valueOf("") + (contract.spots - contract.aired) + "/" + contract.spots + " in " + contract.daysLeft + " " + text.identity("d."), left + 2, top + 6 * rowH, Graphics.TOP | Graphics.LEFT);

		graphics.drawRect(left, top, width, rowH * 7);
	}

	/**
	 * Draws a movie card. Centred mode uses left and top in six bands. Otherwise a nine-band
	 * full-width card starts at column 0 and the panel top, and left and top are ignored.
	 */
	public final void drawShow(Monster movie, int left, int top, int width, int rowH, int frame, boolean centered)
	{
		if (centered)
		{

			graphics.setColor(0xDF2020);
			graphics.fillRect(left, top, width, rowH);
			graphics.setColor(0x555555);
			graphics.fillRect(left, top + rowH, width, rowH);
			graphics.setColor(0xDDDDDD);
			graphics.fillRect(left, top + rowH * 2, width, rowH);
			graphics.setColor(0x555555);
			graphics.fillRect(left, top + rowH * 3, width, rowH * 3);
			graphics.setColor(0x000000);
			graphics.drawRect(left, top, width, rowH * 6);

			wrapText(movie.name, left + 2, top + 2, width - 4, Graphics.TOP | Graphics.LEFT, true);
			wrapText(movie.episodeAt(frame), left + 2, top + 2 + rowH, width - 4, Graphics.TOP | Graphics.LEFT, true);
			// Genre names start at index 1, so genre g reads genreNames[g+1].
			graphics.drawString(genreNames[movie.genre + 1], left + 2, top + 2 + rowH * 2, Graphics.TOP | Graphics.LEFT);
			graphics.drawString(String.valueOf("") + movie.blocks + " " + text.identity("Blocks"), width - 2, top + 2 + rowH * 2, Graphics.TOP | Graphics.RIGHT);
			drawRatingBar(text.identity("Critique"), movie.critique, left + 2, top + 2 + rowH * 3, width / 2);
			drawRatingBar(text.identity("Box Office"), movie.boxOffice, left + 2, top + 2 + rowH * 4, width / 2);
			drawRatingBar(text.identity("Current"), movie.topicality, left + 2, top + 2 + rowH * 5, width / 2);
		} else
		{

			graphics.setColor(0xDF2020);
			graphics.fillRect(0, this.top, width, rowH);
			graphics.setColor(0x555555);
			graphics.fillRect(0, this.top + rowH, width, rowH * 3);
			if (movie.owner > 0)
			{
				graphics.setColor(0x20DD20);
			} else
			{
				graphics.setColor(0xDDDDDD);
			}
			graphics.fillRect(0, this.top + rowH * 4, width, rowH);
			graphics.setColor(0x555555);
			graphics.fillRect(0, this.top + rowH * 5, width, rowH * 2);
			graphics.setColor(0xDDDDDD);
			graphics.fillRect(0, this.top + rowH * 7, width, rowH);
			graphics.setColor(0x555555);
			graphics.fillRect(0, this.top + rowH * 8, width, rowH);

			graphics.setColor(0x000000);

			// Centres the text vertically within each band.
			int textOffset = (rowH - this.font.getHeight()) / 2;

			wrapText(movie.name, 5, this.top + textOffset, width - 10, Graphics.TOP | Graphics.LEFT, true);
			String description = movie.episodeAt(frame);
			// A long description is wrapped over at most three lines.
			if (font.stringWidth(description) > width - 4)
			{
				description = wrapText(description, 2, this.top + rowH + textOffset, width - 4, Graphics.TOP | Graphics.LEFT, true);
				description = wrapText(description, 2, this.top + rowH * 2 + textOffset, width - 4, Graphics.TOP | Graphics.LEFT, true);
				description = wrapText(description, 2, this.top + rowH * 3 + textOffset, width - 4, Graphics.TOP | Graphics.LEFT, true);
			} else
				graphics.drawString(description, 5, this.top + rowH + textOffset, Graphics.TOP | Graphics.LEFT);

			graphics.drawString(genreNames[movie.genre + 1], 5, this.top + rowH * 4 + textOffset, Graphics.TOP | Graphics.LEFT);
			if (movie.owner > 0)
			{
				graphics.drawString(text.identity("bought"), width / 2 - font.stringWidth(text.identity("bought")) / 2, this.top + rowH * 4 + textOffset, Graphics.TOP | Graphics.LEFT);
			}
			graphics.drawString(String.valueOf("") + movie.year, width - 5, this.top + rowH * 4 + textOffset, Graphics.TOP | Graphics.RIGHT);
			drawRatingBar(text.identity("Critique"), movie.critique, 5, this.top + rowH * 5, width / 2 - 10);
			drawRatingBar(text.identity("Box Office"), movie.boxOffice, 5, this.top + rowH * 6, width / 2 - 10);
			drawRatingBar(text.identity("Current"), movie.topicality, 5, this.top + rowH * 8, width / 2 - 10);
			graphics.drawString(String.valueOf("") + movie.blocks + " " + text.identity("Blocks"), 5, this.top + rowH * 7 + textOffset, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("$ " + movie.price + ".000", width - 5, this.top + rowH * 7 + textOffset, Graphics.TOP | Graphics.RIGHT);
		}
	}

	/**
	 * Draws a script card: name, three lines of label, price and studio size, then genre with
	 * blocks and any episode count. Price and info lines are green when the script is owned.
	 */
	private void drawScript(Show script, int left, int top, int width)
	{
		int messageH;

		int color = (script.owner > 0) ? 0x20DD20 : 0xDDDDDD;

		messageH = drawText(script.name, left, top, width, -1, 0xDF2020, 0, false, false);
		drawText(script.label, left, top + messageH, width, messageH * 3, 0x555555, 0, false, false);
		drawText("$" + script.price + ".000, " + text.identity("req. studio size") + " " + script.studioSize, left, top + messageH * 4, width, messageH, color, 0, false, false);
		String info = genreNames[script.genre + 1] + " (" + script.blocks + " " + ((script.blocks > 1) ? "blocks" : "block") + ")";
		if (script.episodes.length > 1)
		{
			info += " " + script.episodes.length + " " + text.identity("episodes");
		}
		drawText(info, left, top + messageH * 5, width, messageH, color, 0, false, false);
		graphics.setColor(0x000000);
		graphics.drawRect(left, top, width, messageH * 6);
	}

	/**
	 * Draws a two-line headline card coloured by category. An index outside the pool, such as -1,
	 * gives an empty grey card.
	 */
	private void drawHeadline(int index, int left, int top, int height, int width)
	{
		Font current = loadFont(0);
		String info = "";
		String name = "";
		int category = 3;
		if (index >= 0 && index < headlinePool.size())
		{
			SlotInfo headline = (SlotInfo) headlinePool.elementAt(index);
			info = headline.title;
			name = text.identity("old");

			// A headline from today shows its hour, with hour 24 as "00:00". Older ones read
			// "old". The price follows with "000".
			if (headline.day == day && headline.hour < 24)
			{
				name = String.valueOf("") + headline.hour + ":00";
			} else if (headline.day == day && headline.hour == 24)
			{
				name = "00:00";
			}
			name += " ($" + headline.price + "000)";
			category = headline.category;
		}
		final int[] colors = new int[]
		{ 0x508FBF, 0xDF2020, 0x3F9F3F, 0xDDDDDD };

		graphics.setColor(colors[category]);
		graphics.fillRect(left, top, width, height * 2);
		graphics.setColor(0x000000);
		graphics.drawRect(left, top, width, height * 2);

		info = wrapText(info, left + 1, top + 1, width - 2, Graphics.TOP | Graphics.LEFT, true);
		// The second title line is narrowed so the time and price fit on its right.
		info = wrapText(info, left + 2, top + 1 + height, width - current.stringWidth(name) - 5, Graphics.TOP | Graphics.LEFT, true);
		graphics.drawString(name, left + width - 1, top + 1 + height, Graphics.TOP | Graphics.RIGHT);

	}

	/**
	 * Draws a staff card: name and fee, then either three rating bars with the role's picture or,
	 * for role 9 and above, only the picture. A missing "/a" role image is skipped.
	 */
	private void drawStaff(ItemSpec staff, int left, int top, int width)
	{
		int rowH = drawText(staff.name + " ($" + staff.fee + ")", left, top, width, -1, 0xDF2020, 0, false, true);
		if (staff.role < 9)
		{

			graphics.setColor(0x555555);
			graphics.fillRect(left, top + rowH, width, 3 * rowH);
			graphics.setColor(0x000000);
			graphics.drawRect(left, top + rowH, width, 3 * rowH);
			drawRatingBar(text.identity("Humor"), staff.humor, left, top + rowH, width / 3);
			drawRatingBar(text.identity("Appearance"), staff.appearance, left, top + 2 * rowH, width / 3);
			drawRatingBar(text.identity("Skill"), staff.skill, left, top + 3 * rowH, width / 3);

			try
			{
				Image sprite = Image.createImage("/a" + staff.role + ".png");
				graphics.drawImage(sprite, left + width - 5, top + rowH + (3 * rowH) / 2, Graphics.RIGHT | Graphics.VCENTER);

			} catch (IOException ioex)
			{
			}
		} else
		{
			graphics.setColor(0x555555);
			graphics.fillRect(left, top + rowH, width, 30);
			graphics.setColor(0x000000);
			graphics.drawRect(left, top + rowH, width, 30);
			try
			{
				Image sprite = Image.createImage("/a" + staff.role + ".png");
				graphics.drawImage(sprite, left + width / 2, top + rowH + 15, Graphics.HCENTER | Graphics.VCENTER);

			} catch (IOException ioex)
			{
			}
		}
	}

	public final void clearStatus()
	{
		for (int counter = 0; counter < 7; counter++)
		{
			statusLines[counter] = "";
		}

	}

	/**
	 * Sets a status line: -1 shows "---", a value equal to ceil shows "OK", and any other value
	 * shows both numbers. ("Actor", 1, 2) gives "Actor (1/2)".
	 */
	public final void setStatus(int slot, String label, int value, int ceil)
	{
		String out;

		if (value == -1)
		{
			out = label + " ---";
		} else if (value != ceil)
		{
			out = label + " (" + value + "/" + ceil + ")";
		} else
		{
			out = label + " OK";
		}
		statusLines[slot] = out;
	}

	/**
	 * Collects each distinct minAudience in the sponsor pool into ratingLevels. The order is the
	 * Hashtable's key order, not sorted.
	 */
	private void buildRatingLevels()
	{

		Hashtable specMap = new Hashtable();
		Enumeration access = sponsorPool.elements();
		while (access.hasMoreElements())
		{
			StatEntry contract = (StatEntry) access.nextElement();
			specMap.put(new Integer(contract.minAudience), new Boolean(true));
		}

		ratingLevels = new int[specMap.size()];
		int idx = 0;
		Enumeration keyAccess = specMap.keys();
		while (keyAccess.hasMoreElements())
		{
			Integer key = (Integer) keyAccess.nextElement();
			ratingLevels[idx++] = key.intValue();
		}
	}

	/**
	 * Gives a cell's display name: a channel's room ids map to roomNames[1..5], the empty id to
	 * roomNames[0], and other ids from 1 to the array length index it directly. Anything else
	 * gives "".
	 */
	private String getLabel(int id, Battlefield[] channels)
	{
		String label = "";

		for (int counter = 0; counter < channels.length; counter++)
		{
			if (id >= channels[counter].firstRoomId && id < channels[counter].firstRoomId + 5)
			{
				label = roomNames[id - channels[counter].firstRoomId + 1];
			}
		}

		if (label.equals("") && id == emptyId)
		{
			label = roomNames[0];
		}
		if (label.equals("") && id > 0 && id < roomNames.length)
		{
			label = roomNames[id];
		}

		return label;
	}

	/**
	 * Gives the owning channel's colour for its room ids, and white for any other id.
	 */
	private int getColor(int id, Battlefield[] channels)
	{
		int color = 0xFFFFFF;

		for (int counter = 0; counter < channels.length; counter++)
		{
			if (id >= channels[counter].firstRoomId && id < channels[counter].firstRoomId + 5)
			{
				color = channels[counter].color;
			}
		}

		return color;
	}

	/**
	 * Returns a value in 0..bound-1. bound must be positive, so an empty pool makes the modulo
	 * throw.
	 */
	private int nextRandom(int bound)
	{
		int value = 0;
		// nextInt may be negative, and so may its remainder. -7 % 5 is -2, which becomes 3.
		value = random.nextInt() % bound;
		if (value < 0)
		{
			value += bound;
		}

		return value;
	}
}
