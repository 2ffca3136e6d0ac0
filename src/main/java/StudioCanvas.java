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
	private static final int[] studioRents = new int[]
	{10, 20, 30};
	private static final int[] blockCounts = new int[]
	{ 2, 4, 8, 10};
	private static final int[] priceSteps = new int[]
	{ 50, 100, 250, 500 };

	private static int emptyId;

	public String[] labels;
	public String[] itemNames;

	private Random random = new Random();

	private Graphics graphics;

	public int width, height, top;
	public Vector catalog;
	public Vector sponsorPool;
	public Vector staffPool;
	public Vector headlinePool;
	public Vector scriptPool;

	private int menuState;
	public int[] ratingLevels;
	public boolean showImage;
	public Vector shows, contracts, scripts;
	private int subState;
	public int currentDay;
	public int slot = 0;
	public int weekIndex;

	public int priceCeiling;

	public Font font;
	public int row, column;
	public int maxRow, maxColumn;
	public int headlineIndex;

	private GameCatalog text;

	private int budgetCap;
	private int[][] ratings;
	private int[][] gridCells;
	private Image backdrop;
	private SchedulePanel controller;
	public String[] statusLines = new String[7];

	public StudioCanvas(int top, int height, int budgetCap, Graphics graphics, GameCatalog text, Vector catalog, Vector sponsorPool, Vector scriptPool, Vector staffPool, Vector headlinePool, Vector shows, Vector contracts, Vector scripts, int emptyId)
	{
		super(true);
		this.top = top;
		this.height = height;
		this.width = getWidth();

		this.catalog = catalog;
		this.sponsorPool = sponsorPool;
		this.scriptPool = scriptPool;
		this.staffPool = staffPool;
		this.headlinePool = headlinePool;
		this.shows = shows;
		this.contracts = contracts;
		this.scripts = scripts;
		this.emptyId = emptyId;

		this.budgetCap = budgetCap;
		this.graphics = graphics;
		this.font = loadFont(0);
		this.labels = GameCatalog.movieGenres;
		this.itemNames = GameCatalog.companyNames;
		this.menuState = -1;
		this.subState = 0;
		this.row = column = this.maxRow = this.maxColumn = 0;
		this.weekIndex = 0;
		this.slot = 0;
		this.currentDay = 0;
		this.headlineIndex = 0;
		this.priceCeiling = 100;
		this.showImage = true;
		new Monster("", new String[]
			{ "" }, 0, 0, 0, 0, 0, 0, 0);
		pickedHeadline = pickedIndex = -1;

		this.text = text;
		this.controller = new SchedulePanel(this, this.text);

		buildRatingLevels();

		clearStatus();
	}

	public final boolean drawScreen(int[][] ratings, int[][] gridCells, Battlefield[] cells, int cellIndex, int currentDay, int startingSlot, int weekIndex, int waitTime, boolean notifications, int sammyCat, int sammyDay)
	{
		final Battlefield legatus = cells[cellIndex];

		int newState = ratings[legatus.row][legatus.column];
		if (newState >= legatus.firstRoomId && newState <= legatus.firstRoomId + 5)
		{
			newState = newState - legatus.firstRoomId + 1;
		}

		this.ratings = ratings;
		this.gridCells = gridCells;
		if (menuState != newState)
		{
			enterMenu(newState, notifications, legatus);
		}

		if (!notifications)
		{
			showImage = false;
		}
		this.currentDay = currentDay;
		this.slot = startingSlot;
		this.weekIndex = weekIndex;

		int width = this.getWidth();

		if (backdrop != null)
		{
			graphics.drawImage(backdrop, this.width / 2, top + height / 2, Graphics.HCENTER | Graphics.VCENTER);
		}

		if (!showImage)
		{
			switch (newState)
			{
				case 1:
					controller.paint(legatus, column, row);
					break;
				case 2:
				{
					Font currentFont;
					String[] cardLabels = GameCatalog.programTypes;
					int[] levelColors = new int[]
					{ 0x508FBF, 0xDF2020, 0x3F9F3F };

					currentFont = loadFont(0);
					int panelHeight = currentFont.getHeight();
					int panelWidth = width;

					for (int levelIndex = 0; levelIndex < 3; ++levelIndex)
					{
						drawHeadline(legatus.newsSlots[levelIndex], 0, top + levelIndex * 2 * panelHeight, panelHeight, panelWidth);
					}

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

						if (pickedHeadline != -1)
						{
							drawHeadline(pickedHeadline, 5, top + 5 + row * panelHeight * 2, panelHeight, panelWidth);
						} else
						{
							graphics.setStrokeStyle(Graphics.DOTTED);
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

					if (column == 1)
					{
						maxColumn = 1;
						maxRow = 2;
						row = Math.min(maxRow, row);

						String[] displayLabels = new String[cardLabels.length];
						for (int idx = 0; idx < cardLabels.length; idx++)
						{
							displayLabels[idx] = cardLabels[idx];
						}
						int finalWidth = 0;
						for (int idx = 0; idx < cardLabels.length; idx++)
						{
							if (countAvailable(idx, legatus) > 0)
							{
								displayLabels[idx + 1] = cardLabels[idx + 1].concat(" (" + countAvailable(idx, legatus) + ")");
							}
							finalWidth = Math.max(finalWidth, currentFont.stringWidth(displayLabels[idx]));
						}

						graphics.setColor(0xDDDDDD);
						graphics.fillRect(width - finalWidth - 5, top + 5, finalWidth + 4, panelHeight * 3);

						graphics.setColor(0xDF2020);
						graphics.fillRect(width - finalWidth - 5, top + 5 + panelHeight, finalWidth + 4, panelHeight);

						graphics.setColor(0x000000);
						graphics.drawRect(width - finalWidth - 5, top + 5, finalWidth + 4, panelHeight * 3);

						if (row > 0 && legatus.subscribed[row - 1])
						{
							graphics.setColor(0x000000);
						} else
						{
							graphics.setColor(0x888888);
						}
						graphics.drawString(displayLabels[row], width - finalWidth - 3, top + 5 + 2, Graphics.TOP | Graphics.LEFT);
						if (legatus.subscribed[row])
						{
							graphics.setColor(0x000000);
						} else
						{
							graphics.setColor(0x888888);
						}
						graphics.drawString(displayLabels[row + 1], width - finalWidth - 3, top + 5 + 2 + panelHeight, Graphics.TOP | Graphics.LEFT);

						if (row < 2 && legatus.subscribed[row + 1])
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
						if (legatus.subscribed[headlineIndex])
						{
							maxRow = countAvailable(headlineIndex, legatus) - 1;
							int[] headlines = availableIndices(headlineIndex, legatus);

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

				case 3:

					switch (subState)
					{
						case 0:
							maxRow = 3;

							drawText(text.identity("What can I do for you?"), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);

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
							if (legatus.image > 75)
							{
								maxRow = 1;

								drawText(text.identity("Would you reconsider... please?"), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
								if (row == 0)
									drawText(text.identity("Oh, ok, I'll stay."), width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
								if (row == 1)
									drawText(text.identity("No way, thanks..."), width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
							} else
							{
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
							if (legatus.money <= 50)
							{
								maxRow = 0;
							} else if (legatus.money <= 100)
							{
								maxRow = 1;
							} else if (legatus.money <= 250)
							{
								maxRow = 2;
							} else
							{
								maxRow = 3;
							}
							if (row > maxRow)
							{
								row = Math.min(row, maxRow);
							}
							drawText(text.identity("How many viewers should we reach?"), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
							if (row == 0)
								drawText(text.identity("Never mind..."), width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
							if (row == 1)
								drawText(String.valueOf("") + blockCounts[row - 1] + " " + text.identity("million for") + " $" + priceSteps[row - 1] + ".000", width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
							if (row == 2)
								drawText(String.valueOf("") + blockCounts[row - 1] + " " + text.identity("million for") + " $" + priceSteps[row - 1] + ".000", width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
							if (row == 3)
								drawText(String.valueOf("") + blockCounts[row - 1] + " " + text.identity("million for") + " $" + priceSteps[row - 1] + ".000", width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);
							if (row == 4)
								drawText(String.valueOf("") + blockCounts[row - 1] + " " + text.identity("million for") + " $" + priceSteps[row - 1] + ".000", width - (width / 4 * 3), top + height - 20, width / 4 * 3 - 5, -1, 0x555555, 0, false, true);

							break;
						case 10:
							maxRow = maxColumn = 0;
							drawText(text.identity("About time you got here."), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
							break;
						case 11:
							if (legatus.counters[0] <= 0 && legatus.counters[1] <= 0)
							{
								subState++;
							} else
							{
								String msg = text.identity("You haven't run ");
								if (legatus.counters[0] > 0)
								{
									msg = msg + legatus.counters[0] + text.identity((legatus.counters[0] > 1) ? " hours" : " hour") + text.identity(" of program");
								}
								if (legatus.counters[1] > 0)
								{
									msg = msg + text.identity(" and ");
								}
								if (legatus.counters[1] > 0)
								{
									msg = msg + legatus.counters[1] + text.identity((legatus.counters[1] > 1) ? " commercials" : " commercial");
								}
								msg = msg + text.identity(" yesterday. Are you crazy?!");
								drawText(msg, 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
							}
							break;
						case 12:

							if (legatus.counters[2] == 1)
							{
								drawText(text.identity("At least we won the Sammy!"), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
								legatus.counters[2] = 0;
							} else if (legatus.counters[2] == -1)
							{
								drawText(text.identity("You didn't win the Sammy. Do your job, or else..."), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
								legatus.counters[2] = 0;
							} else if (sammyCat != -1)
							{
								String msg = text.identity("The Sammy for best ");
								msg += GameCatalog.newsCategories[sammyCat];
								msg += text.identity(" will be awarded ");
								msg += text.identity((sammyDay - currentDay == 1) ? "tomorrow." : "the day after tomorrow.");
								msg += text.identity(" I want US to get it!");
								drawText(msg, 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
							} else
							{
								subState++;
							}
							break;
						case 13:
							drawText(text.identity("What are you waiting for? Get cracking!"), 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 0, false, true);
							notifications = true;
							break;
						default:
							break;
					}
					break;
				case 4:
					maxRow = legatus.availableMovies.size() - 1;

					if (row > maxRow)
					{
						row = maxRow;
					}

					if (maxRow >= 0)
					{
						drawShow((Monster) legatus.availableMovies.elementAt(row), 0, top, width, height / 9, 0, false);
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
				case 5:
				{
					Show script;
					if (pickedIndex == -1)
					{

						for (int idx = 0; idx < legatus.scripts.size(); idx++)
						{
							script = (Show) legatus.scripts.elementAt(idx);
							if (script.studioColumn == legatus.column && script.studioRow == legatus.row)
							{
								pickedIndex = idx;
							}
						}
					}
					if (pickedIndex == -1)
					{

						if (legatus.scripts.size() == 0)
						{
							resetMenu();
							legatus.release();
						}
						int maxTier = 1;
						if (legatus.column == 3)
						{
							maxTier = 2;
						} else if (legatus.column > 3)
						{
							maxTier = 3;
						}
						Vector tmpScripts = new Vector();

						for (int idx = 0; idx < legatus.scripts.size(); idx++)
						{
							script = (Show) legatus.scripts.elementAt(idx);
							if (script.studioColumn == -1 && script.studioSize <= maxTier)
								tmpScripts.addElement(script);
						}
						maxRow = tmpScripts.size() - 1;
						if (maxRow >= 0)
						{
							script = (Show) tmpScripts.elementAt(row);
							drawScript(script, width - width / 4 * 3 - 5, top + 5, width / 4 * 3);
							subState = legatus.scripts.indexOf(script);
						}
					} else
					{
						script = (Show) legatus.scripts.elementAt(pickedIndex);
						if (script.readyDay != 0)
						{
							drawText(text.identity("There is currently a production in progress"), 5, top + 5, width / 4 * 3, -1, 0xDF2020, 0, false, true);
						} else
						{
							int messageH = drawText(script.name, 5, top + 5, width / 4 * 3, -1, 0xDDDDDD, 1, false, true);
							boolean hasToken;
							if (hasToken = legatus.hasShoppingList(script.name))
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

							drawText(text.identity("Production info"), 5, top + 10 + messageH, width / 4 * 3, messageH, row == 0 ? 0xDF2020 : (hasToken ? 0xDDDDDD : 0x555555), 0, false, false);
							drawText(text.identity("Start production"), 5, top + 10 + messageH * 2, width / 4 * 3, messageH, row == 1 ? 0xDF2020 : (hasToken ? 0xDDDDDD : 0x555555), 0, false, false);
							drawText(text.identity("Stop producing here"), 5, top + 10 + messageH * 3, width / 4 * 3, messageH, row == 2 ? 0xDF2020 : 0xDDDDDD, 0, false, false);
							drawText(text.identity("New shopping list"), 5, top + 10 + messageH * 4, width / 4 * 3, messageH, row == 3 ? 0xDF2020 : (hasToken ? 0x555555 : 0xDDDDDD), 0, false, false);
						}
					}
					break;
				}
				case 6:
					drawShow((Monster) shows.elementAt(row), 0, top, width, height / 9, 0, false);
					break;
				case 7:
					drawContract((StatEntry) contracts.elementAt(row), width - width / 4 * 3 - 5, top + 5, width / 4 * 3, height / 7);
					break;

				case 8:
					drawScript((Show) scripts.elementAt(row), width - width / 4 * 3 - 5, top + 5, width / 4 * 3);
					break;

				case 9:

					if (legatus.shoppingLists.size() == 0)
					{
						resetMenu();
						legatus.release();
						break;
					} else if (column == 0)
					{
						maxColumn = 0;
						maxRow = legatus.shoppingLists.size() - 1;
						if (row > maxRow)
						{
							row = maxRow;
						}
						SerialItemGroup group = (SerialItemGroup) legatus.shoppingLists.elementAt(row);
						drawText(text.identity("Shop for") + ": " + group.name, 5, top + 5, -1, -1, 0xDDDDDD, 0, false, true);
					} else if (column == 1)
					{
						SerialItemGroup group = (SerialItemGroup) legatus.shoppingLists.elementAt(pickedIndex);
						int messageH = drawText(text.identity("Shop for") + ": " + group.name, 5, top + 5, -1, -1, 0xDDDDDD, 0, false, true);

						maxColumn = 1;
						maxRow = group.count - 1;
						if (row > maxRow)
						{
							row = maxRow;
						}
						int offset = Math.min(Math.max(0, group.count - 4), row);
						for (int idx = 0; idx < 4 && idx < group.count; idx++)
						{
							int realIdx = offset + idx;
							String name = group.labels[realIdx];
							if (group.staffIds[realIdx] != -1)
							{
								name += " (" + findStaffById(group.staffIds[realIdx]).name + ")";
							}
							drawText(name, 5, top + 10 + messageH * (idx + 1), width / 4 * 3, messageH, row == realIdx ? 0xDF2020 : 0xDDDDDD, 0, false, true);
						}
					} else if (column == 2)
					{
						SerialItemGroup group = (SerialItemGroup) legatus.shoppingLists.elementAt(pickedIndex);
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
				case 11:
				case 22:
				case 23:
				{
					graphics.setColor(0xDDDDDD);
					graphics.fillRect(0, top, getWidth(), height);

					Font gridFont = loadFont(0);
					int FONTH = gridFont.getHeight();

					maxRow = gridCells.length - 1;
					maxColumn = 3;

					int maxVisible = height / (FONTH + 6);

					int scrollCeil = Math.max(0, gridCells.length - maxVisible);

					int CELLW = this.getWidth() / 4;

					int renderRow = 0;
					int[] screenCols = new int[]
					{ 1, 3, 6, 8 };
					for (int idx = Math.min(row, scrollCeil); idx < Math.min(gridCells.length, row + maxVisible); idx++)
					{
						for (int cellIdx = 0; cellIdx < 4; ++cellIdx)
						{

							int state = gridCells[idx][screenCols[cellIdx]];
							int color = getColor(state, cells);
							String cellLabel = getLabel(state, cells);

							if (state < -2)
							{
								color = 0x555555;
								cellLabel = " ";
							}
							if (state == emptyId)
							{
								color = 0x555555;
								cellLabel = getLabel(state, cells);
							}
							if (!cellLabel.equals(""))
							{
								drawText(wrapText(cellLabel, 0, 0, CELLW, 0, false), cellIdx * CELLW, top + renderRow * (FONTH + 6), CELLW, FONTH + 4, color, 1, true, true);
							}

							if (idx == row && cellIdx == column)
							{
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
						int color = getColor(subState * -1 - 20, cells);
						drawText(wrapText(getLabel(subState * -1 - 20, cells), 0, 0, CELLW, 0, false), 4 + column * CELLW, 4 + top + (row - Math.min(row, scrollCeil)) * (FONTH + 6), CELLW, FONTH + 4, color, 1, true, true);

					} else if (newState == 11)
					{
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
		return notifications;
	}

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

	private void enterMenu(int menuState, boolean notifications, Battlefield legatus)
	{
		this.menuState = menuState;
		showImage = true;
		headlineIndex = 0;
		subState = 0;
		row = 0;
		column = 0;

		switch (menuState)
		{
			case 1:
				maxColumn = 1;
				maxRow = 7;
				legatus.refreshAvailableMovies();
				break;
			case 2:
				maxColumn = 1;
				maxRow = 2;
				break;

			case 3:
				maxRow = maxColumn = 0;
				if (!notifications)
				{
					subState = 10;
				}
				// falls through
			case 4:
				maxRow = maxColumn = 0;
				legatus.refreshAvailableMovies();
				break;
			case 5:
				maxRow = maxColumn = 0;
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

		if (this.showImage)
		{
			try
			{
				this.backdrop = Image.createImage("/r" + menuState + ".png");
			} catch (IOException ioex)
			{
			}
		} else
		{
			this.backdrop = null;
		}
	}

	public final void resetMenu()
	{
		switch (menuState)
		{
			case 6:
				for (int idx = 0; idx < shows.size(); idx++)
				{

					if (((Monster) shows.elementAt(idx)).owner > 0)
					{
						shows.removeElementAt(idx--);
					}
				}
				fillShows();
				break;
			case 7:
				for (int idx = 0; idx < contracts.size(); idx++)
				{

					if (((StatEntry) contracts.elementAt(idx)).owner > 0)
					{
						contracts.removeElementAt(idx--);
					}
				}
				fillContracts();
				break;
			case 8:
				for (int idx = 0; idx < scripts.size(); idx++)
				{

					if (((Show) scripts.elementAt(idx)).owner > 0)
					{
						scripts.removeElementAt(idx--);
					}
				}
				fillScripts();
				break;
			case 22:
				if (subState < 0)
				{
					for (int idx = 0; idx < gridCells.length; idx++)
					{
						for (int j = 0; j < 11; j++)
						{
							if (gridCells[idx][j] < -2)
							{
								gridCells[idx][j] = subState * -1 - 20;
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

	public final void handleAction(Battlefield[] cells, int cellIndex, GameScreen main)
	{
		int[] colmap = new int[]
		{ 1, 3, 6, 8 };
		Battlefield legatus = cells[cellIndex];

		if (showImage)
		{
			showImage = false;
			return;
		} else if (legatus.messagePending)
		{
			legatus.messagePending = false;
			return;
		}

		switch (menuState)
		{
			case 1:
				controller.handleKey(legatus, column, row);
				break;
			case 2:
				int[] avHeadlines;
				if (column == 0)
				{

					if (pickedHeadline != -1)
					{
						if (row < 3)
						{
							int slotUnit = legatus.newsSlots[row];

							legatus.pickHeadline(row, pickedHeadline, subState, headlinePool);
							pickedHeadline = slotUnit;
							if (pickedHeadline == -1)
							{
								column = 0;
							} else
							{
								subState = 0;
							}
						} else
						{
							legatus.pickHeadline(row, pickedHeadline, 0, headlinePool);
							pickedHeadline = -1;
							column = 0;
						}
					} else
					{
						if (row == 3 || legatus.newsSlots[row] == -1)
						{
							column = 1;
						} else
						{
							pickedHeadline = legatus.newsSlots[row];
							legatus.newsSlots[row] = -1;
							subState = 0;
						}
					}
				} else if (column == 1 && (legatus.subscribed[row] == false || countAvailable(row, legatus) > 0))
				{
					column = 2;
					headlineIndex = row;
					row = 0;
				} else if (column == 2)
				{
					if (legatus.subscribed[headlineIndex])
					{
						avHeadlines = availableIndices(headlineIndex, legatus);
						SlotInfo selectedNews = (SlotInfo) headlinePool.elementAt(avHeadlines[row]);

						pickedHeadline = avHeadlines[row];
						subState = selectedNews.price;
						column = 0;
						row = 0;
					} else if (legatus.setSubscription(headlineIndex, true) && countAvailable(headlineIndex, legatus) > 0)
					{
						row = 0;
					} else
					{
						row = 0;
						column = 0;
					}
				}
				break;
			case 3:
				if (subState == 0)
				{
					if (row == 0)
					{
						resetMenu();
						legatus.release();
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
					if (legatus.image > 75)
					{
						if (row == 0)
						{
							resetMenu();
							legatus.release();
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
						if (legatus.loan == 0 && legatus.image > 50)
						{
							legatus.loan += 200;
							legatus.money += 200;
							subState = 5;
						} else
						{
							subState = 4;
						}
					} else if (row == 1)
					{
						if ((legatus.loan < 300) && legatus.image > 50)
						{
							legatus.loan += 100;
							legatus.money += 100;
							subState = 5;
						} else
						{
							subState = 4;
						}
						row = 0;
					} else if (row == 2)
					{
						resetMenu();
						legatus.release();
					}

				} else if (subState == 4)
				{
					resetMenu();
					legatus.release();
				} else if (subState == 5)
				{
					resetMenu();
					legatus.release();
				} else if (subState == 6)
				{
					switch (row)
					{
						case 0:
							resetMenu();
							legatus.release();
							break;
						default:
							legatus.money -= priceSteps[row - 1] * 1.2;
							legatus.dailyCosts += priceSteps[row - 1];
							legatus.reach += blockCounts[row - 1];

							subState = 5;
							row = 0;

							break;
					}
				} else if (subState == 13)
				{
					resetMenu();
					legatus.release();
				} else if (subState == 11)
				{
					legatus.counters[0] = 0;
					legatus.counters[1] = 0;
					subState++;
				} else if (subState >= 10)
				{
					subState++;
				}
				break;
			case 4:

				if (column == 0)
				{
					column = 1;
				} else if (column == 1 && legatus.availableMovies.size() > 0)
				{
					if (legatus.countPlanned((Monster) legatus.availableMovies.elementAt(row), 7) == 0)
					{
						legatus.setMovie((Monster) legatus.availableMovies.elementAt(row), false);
						column = 0;
						legatus.refreshAvailableMovies();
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
				if (pickedIndex == -1 && maxRow >= 0)
				{
					pickedIndex = subState;
					script = (Show) legatus.scripts.elementAt(subState);
					script.studioColumn = legatus.column;
					script.studioRow = legatus.row;
					row = 0;
					maxRow = 3;
				} else if (pickedIndex != -1)
				{
					script = (Show) legatus.scripts.elementAt(pickedIndex);
					if (script.readyDay != 0)
					{
						resetMenu();
						legatus.release();
					} else
					{
						switch (row)
						{
							case 0:
								SerialItemGroup group = legatus.findShoppingList(script.name);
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
									legatus.messagePending = true;
									legatus.message = msg;
								} else
								{
									legatus.messagePending = true;
									legatus.message = text.identity("Production is incomplete");
								}
								break;
							case 1:
								group = legatus.findShoppingList(script.name);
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

									if ((score = script.produce(group, staffPool, currentDay, legatus, catalog)) != -1)
									{
										String msg = text.identity("Production takes") + " " + score + " " + text.identity((score > 1) ? "days" : "day");
										legatus.messagePending = true;
										legatus.message = msg;
										resetMenu();
										legatus.release();
									} else
									{
										String msg = text.identity("Show already produced");
										legatus.messagePending = true;
										legatus.message = msg;
									}

								} else
								{
									legatus.messagePending = true;
									legatus.message = text.identity("Production is incomplete");
								}
								break;
							case 2:
								script.studioColumn = -1;
								script.studioRow = -1;
								pickedIndex = -1;
								row = 0;
								break;
							case 3:
								if ((group = script.nextPart()) != null)
								{
									legatus.addShoppingList(script.nextPart());
									row = 2;
								} else
								{
									legatus.messagePending = true;
									legatus.message = text.identity("All episodes produced");
								}
								break;
							default:
								break;
						}
					}
				}
				break;
			case 6:
				if (!legatus.movies.contains((Monster) shows.elementAt(row)))
				{
					legatus.setMovie((Monster) shows.elementAt(row), true);
				} else
				{
					legatus.setMovie((Monster) shows.elementAt(row), false);
				}
				break;
			case 7:
				if (!legatus.contracts.contains((StatEntry) contracts.elementAt(row)))
				{
					legatus.setContract((StatEntry) contracts.elementAt(row), true);
				} else
				{
					legatus.setContract((StatEntry) contracts.elementAt(row), false);
				}
				break;
			case 8:
				if (!legatus.scripts.contains((Show) scripts.elementAt(row)))
				{
					legatus.setScript((Show) scripts.elementAt(row), true);
				} else
				{
					legatus.setScript((Show) scripts.elementAt(row), false);
				}
				break;
			case 9:
				if (column == 0)
				{
					pickedIndex = row;
					column = 1;
					row = 0;
				} else if (column == 1)
				{
					subState = row;
					column = 2;

					row = 0;
					SerialItemGroup group = (SerialItemGroup) legatus.shoppingLists.elementAt(pickedIndex);
					if (group.staffIds[subState] != -1)
					{
						ItemSpec st = findStaffById(group.staffIds[subState]);
						legatus.money += st.fee / 1000;
						st.available = true;
						group.staffIds[subState] = -1;
					}
				} else if (column == 2 && row >= 0)
				{
					SerialItemGroup group = (SerialItemGroup) legatus.shoppingLists.elementAt(pickedIndex);
					Vector avItems = findItemsByState(group.roleIds[subState], true);
					ItemSpec st = (ItemSpec) avItems.elementAt(row);
					if (legatus.money >= st.fee / 1000)
					{
						legatus.money -= st.fee / 1000;
						st.available = false;
						group.staffIds[subState] = st.id;
						column = 1;
						row = subState;

					}
				}
				break;
			case 11:
				if (ratings[row][colmap[column]] == emptyId && subState != -1)
				{
					subState = -1;
				} else if (ratings[row][colmap[column]] == emptyId && subState == -1)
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

					if (legatus.money >= studioRent * 1.5)
					{
						legatus.money -= studioRent * 1.5;
						legatus.dailyCosts += studioRent;
						main.setCell(colmap[column], row, legatus.firstRoomId + 4);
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
					subState = -20 - subState;
					gridCells[row][colmap[column]] = subState;
					return;
				}
				if (gridCells[row][colmap[column]] <= 0 && gridCells[row][colmap[column]] >= -2)
				{
					break;
				}
				int previous = gridCells[row][colmap[column]];
				gridCells[row][colmap[column]] = subState * -1 - 20;
				subState = -20 - previous;
				return;
			}
			case 23:
				legatus.setTarget(colmap[column], row);
				resetMenu();
				break;
			default:
				break;
		}
	}
	private int pickedHeadline, pickedIndex;

	private int countAvailable(int type, Battlefield legatus)
	{
		if (headlinePool.isEmpty())
		{
			return 0;
		}

		int count = 0;
		Enumeration sceneAccess = headlinePool.elements();

		while (sceneAccess.hasMoreElements())
		{
			SlotInfo scene = (SlotInfo) sceneAccess.nextElement();
			if (scene.category != type && type != -1)
			{
				continue;
			} else if (scene.pickedSlots[legatus.tileCode - 1] != -1)
			{
				continue;
			}

			count++;
		}

		return count;
	}

	private int[] availableIndices(int type, Battlefield legatus)
	{
		int index = 0;
		int[] places = new int[countAvailable(type, legatus)];

		for (int idx = 0; idx < headlinePool.size(); idx++)
		{

			SlotInfo scene = (SlotInfo) headlinePool.elementAt(idx);
			if ((scene.category != type && type != -1) || scene.pickedSlots[legatus.tileCode - 1] != -1)
			{
				continue;
			}

			places[index++] = idx;

		}
		return places;
	}

	public final void fillShows()
	{
		while (shows.size() < 10)
		{
			int pick = this.nextRandom(catalog.size());
			Monster show = (Monster) catalog.elementAt(pick);
			if (show.owner != 0 || show.genre == 7 || shows.contains(show) || show.price > priceCeiling)
			{
				continue;
			}

			shows.addElement(catalog.elementAt(pick));
		}
	}

	public final void fillContracts()
	{
		int retry = 0;

		while (contracts.size() < 10)
		{
			int pick = nextRandom(sponsorPool.size());
			retry++;
			StatEntry ne = (StatEntry) sponsorPool.elementAt(pick);
			if (ne.owner != 0)
			{
				continue;
			} else if (contracts.contains(ne) == true)
			{
				continue;
			} else if (ne.minAudience > budgetCap * 3 && retry <= 10)
			{
				continue;
			}

			contracts.addElement(sponsorPool.elementAt(pick));
			retry = 0;
		}
	}

	public final void fillScripts()
	{
		while (scripts.size() < 5)
		{
			int pick = this.nextRandom(scriptPool.size());
			Show ne = (Show) scriptPool.elementAt(pick);
			if (ne.owner != 0)
			{
				continue;
			} else if (scripts.contains(ne) == true)
			{
				continue;
			}

			scripts.addElement(scriptPool.elementAt(pick));
		}
	}

	public final Vector findItemsByState(int level, boolean state)
	{
		Vector returnable = new Vector();
		Enumeration access = staffPool.elements();
		while (access.hasMoreElements())
		{
			ItemSpec gear = (ItemSpec) access.nextElement();

			if (gear.role != level || gear.available != state)
			{
				continue;
			}
			returnable.addElement(gear);
		}

		return returnable;
	}

	private ItemSpec findStaffById(int id)
	{
		Enumeration countAccess = staffPool.elements();
		while (countAccess.hasMoreElements())
		{
			ItemSpec staff = (ItemSpec) countAccess.nextElement();
			if (staff.id == id)
			{
				return staff;
			}

		}

		return null;
	}

	public final int drawText(String text, int left, int top, int width, int height, int color, int halign, boolean vcenter, boolean frame)
	{

		Font current = graphics.getFont();
		int line = 0;

		if (width == -1)
		{
			width = current.stringWidth(text) + 4;
		}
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

	private void drawRatingBar(String title, int percent, int left, int cy, int width)
	{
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

	public final void drawContract(StatEntry ne, int left, int top, int width, int rowH)
	{

		graphics.setColor(0xDF2020);
		graphics.fillRect(left, top, width, rowH);
		graphics.setColor(0x555555);
		graphics.fillRect(left, top + rowH, width, rowH * 2);
		graphics.setColor(0xDDDDDD);
		graphics.fillRect(left, top + rowH * 3, width, rowH * 2);
		graphics.setColor(0x555555);
		graphics.fillRect(left, top + rowH * 5, width, rowH);
		if (ne.owner > 0)
		{
			graphics.setColor(0x20DD20);
		} else
		{
			graphics.setColor(0xDDDDDD);
		}
		graphics.fillRect(left, top + rowH * 6, width, rowH);

		graphics.setColor(0x000000);

		wrapText(ne.company, left + 2, top, width - 4, Graphics.TOP | Graphics.LEFT, true);

		if (font.stringWidth(ne.slogan) > width - 4)
		{
			int line = 1;
			String rest = ne.slogan;
			while (rest.length() > 0 && line < 3)
			{
				rest = wrapText(rest, left + 2, top + line * rowH, width - 4, Graphics.TOP | Graphics.LEFT, true);
				line++;
			}
		} else
			graphics.drawString(ne.slogan, left + 2, top + rowH, Graphics.TOP | Graphics.LEFT);

		graphics.drawString(text.identity("Bonus"), left + 2, top + 3 * rowH, Graphics.TOP | Graphics.LEFT);
		graphics.drawString("$ " + ne.bonus + ".000", left + width - 2, top + 3 * rowH, Graphics.TOP | Graphics.RIGHT);

		graphics.drawString(text.identity("Penalty"), left + 2, top + 4 * rowH, Graphics.TOP | Graphics.LEFT);
		if (ne.penalty > 0)
		{
			graphics.drawString("$ " + ne.penalty + ".000", left + width - 2, top + 4 * rowH, Graphics.TOP | Graphics.RIGHT);
		} else
		{
			graphics.drawString("$ " + ne.penalty, left + width - 2, top + 4 * rowH, Graphics.TOP | Graphics.RIGHT);
		}
		graphics.drawString("Min. " + ne.minAudience / 100 + "." + ne.minAudience % 100, left + 2, top + 5 * rowH, Graphics.TOP | Graphics.LEFT);

		graphics.drawString(String.valueOf("") + (ne.spots - ne.aired) + "/" + ne.spots + " in " + ne.daysLeft + " " + text.identity("d."), left + 2, top + 6 * rowH, Graphics.TOP | Graphics.LEFT);

		graphics.drawRect(left, top, width, rowH * 7);
	}

	public final void drawShow(Monster show, int left, int top, int width, int rowH, int frame, boolean centered)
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

			wrapText(show.name, left + 2, top + 2, width - 4, Graphics.TOP | Graphics.LEFT, true);
			wrapText(show.episodeAt(frame), left + 2, top + 2 + rowH, width - 4, Graphics.TOP | Graphics.LEFT, true);
			graphics.drawString(labels[show.genre + 1], left + 2, top + 2 + rowH * 2, Graphics.TOP | Graphics.LEFT);
			graphics.drawString(String.valueOf("") + show.blocks + " " + text.identity("Blocks"), width - 2, top + 2 + rowH * 2, Graphics.TOP | Graphics.RIGHT);
			drawRatingBar(text.identity("Critique"), show.critique, left + 2, top + 2 + rowH * 3, width / 2);
			drawRatingBar(text.identity("Box Office"), show.boxOffice, left + 2, top + 2 + rowH * 4, width / 2);
			drawRatingBar(text.identity("Current"), show.topicality, left + 2, top + 2 + rowH * 5, width / 2);
		} else
		{

			graphics.setColor(0xDF2020);
			graphics.fillRect(0, this.top, width, rowH);
			graphics.setColor(0x555555);
			graphics.fillRect(0, this.top + rowH, width, rowH * 3);
			if (show.owner > 0)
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

			int textOffset = (rowH - this.font.getHeight()) / 2;

			wrapText(show.name, 5, this.top + textOffset, width - 10, Graphics.TOP | Graphics.LEFT, true);
			String description = show.episodeAt(frame);
			if (font.stringWidth(description) > width - 4)
			{
				description = wrapText(description, 2, this.top + rowH + textOffset, width - 4, Graphics.TOP | Graphics.LEFT, true);
				description = wrapText(description, 2, this.top + rowH * 2 + textOffset, width - 4, Graphics.TOP | Graphics.LEFT, true);
				description = wrapText(description, 2, this.top + rowH * 3 + textOffset, width - 4, Graphics.TOP | Graphics.LEFT, true);
			} else
				graphics.drawString(description, 5, this.top + rowH + textOffset, Graphics.TOP | Graphics.LEFT);

			graphics.drawString(labels[show.genre + 1], 5, this.top + rowH * 4 + textOffset, Graphics.TOP | Graphics.LEFT);
			if (show.owner > 0)
			{
				graphics.drawString(text.identity("bought"), width / 2 - font.stringWidth(text.identity("bought")) / 2, this.top + rowH * 4 + textOffset, Graphics.TOP | Graphics.LEFT);
			}
			graphics.drawString(String.valueOf("") + show.year, width - 5, this.top + rowH * 4 + textOffset, Graphics.TOP | Graphics.RIGHT);
			drawRatingBar(text.identity("Critique"), show.critique, 5, this.top + rowH * 5, width / 2 - 10);
			drawRatingBar(text.identity("Box Office"), show.boxOffice, 5, this.top + rowH * 6, width / 2 - 10);
			drawRatingBar(text.identity("Current"), show.topicality, 5, this.top + rowH * 8, width / 2 - 10);
			graphics.drawString(String.valueOf("") + show.blocks + " " + text.identity("Blocks"), 5, this.top + rowH * 7 + textOffset, Graphics.TOP | Graphics.LEFT);
			graphics.drawString("$ " + show.price + ".000", width - 5, this.top + rowH * 7 + textOffset, Graphics.TOP | Graphics.RIGHT);
		}
	}

	private void drawScript(Show script, int left, int top, int width)
	{
		int messageH;

		int color = (script.owner > 0) ? 0x20DD20 : 0xDDDDDD;

		messageH = drawText(script.name, left, top, width, -1, 0xDF2020, 0, false, false);
		drawText(script.label, left, top + messageH, width, messageH * 3, 0x555555, 0, false, false);
		drawText("$" + script.price + ".000, " + text.identity("req. studio size") + " " + script.studioSize, left, top + messageH * 4, width, messageH, color, 0, false, false);
		String info = labels[script.genre + 1] + " (" + script.blocks + " " + ((script.blocks > 1) ? "blocks" : "block") + ")";
		if (script.episodes.length > 1)
		{
			info += " " + script.episodes.length + " " + text.identity("episodes");
		}
		drawText(info, left, top + messageH * 5, width, messageH, color, 0, false, false);
		graphics.setColor(0x000000);
		graphics.drawRect(left, top, width, messageH * 6);
	}

	private void drawHeadline(int index, int left, int top, int height, int width)
	{
		Font current = loadFont(0);
		String info = "";
		String name = "";
		int cap = 3;
		if (index >= 0 && index < headlinePool.size())
		{
			SlotInfo scene = (SlotInfo) headlinePool.elementAt(index);
			info = scene.title;
			name = text.identity("old");

			if (scene.day == currentDay && scene.hour < 24)
			{
				name = String.valueOf("") + scene.hour + ":00";
			} else if (scene.day == currentDay && scene.hour == 24)
			{
				name = "00:00";
			}
			name += " ($" + scene.price + "000)";
			cap = scene.category;
		}
		final int[] colors = new int[]
		{ 0x508FBF, 0xDF2020, 0x3F9F3F, 0xDDDDDD };

		graphics.setColor(colors[cap]);
		graphics.fillRect(left, top, width, height * 2);
		graphics.setColor(0x000000);
		graphics.drawRect(left, top, width, height * 2);

		info = wrapText(info, left + 1, top + 1, width - 2, Graphics.TOP | Graphics.LEFT, true);
		info = wrapText(info, left + 2, top + 1 + height, width - current.stringWidth(name) - 5, Graphics.TOP | Graphics.LEFT, true);
		graphics.drawString(name, left + width - 1, top + 1 + height, Graphics.TOP | Graphics.RIGHT);

	}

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

	private void buildRatingLevels()
	{

		Hashtable specMap = new Hashtable();
		Enumeration access = sponsorPool.elements();
		while (access.hasMoreElements())
		{
			StatEntry ne = (StatEntry) access.nextElement();
			specMap.put(new Integer(ne.minAudience), new Boolean(true));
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

	private String getLabel(int id, Battlefield[] cells)
	{
		String returnable = "";

		for (int counter = 0; counter < cells.length; counter++)
		{
			if (id >= cells[counter].firstRoomId && id < cells[counter].firstRoomId + 5)
			{
				returnable = itemNames[id - cells[counter].firstRoomId + 1];
			}
		}

		if (returnable.equals("") && id == emptyId)
		{
			returnable = itemNames[0];
		}
		if (returnable.equals("") && id > 0 && id < itemNames.length)
		{
			returnable = itemNames[id];
		}

		return returnable;
	}

	private int getColor(int id, Battlefield[] cells)
	{
		int returnable = 0xFFFFFF;

		for (int counter = 0; counter < cells.length; counter++)
		{
			if (id >= cells[counter].firstRoomId && id < cells[counter].firstRoomId + 5)
			{
				returnable = cells[counter].color;
			}
		}

		return returnable;
	}

	private int nextRandom(int execCount)
	{
		int returnable = 0;
		returnable = random.nextInt() % execCount;
		if (returnable < 0)
		{
			returnable += execCount;
		}

		return returnable;
	}
}
