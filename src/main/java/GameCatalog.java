/*
 * Builds the game's fixed content when asked. Each load method fills its own local arrays and
 * walks them with one shared index. It wraps every row in a new object, appends it to a fresh
 * Vector and returns that Vector. Titles, text and numbers are matched only by position, so an
 * entry added to one array must be added at the same index in each of its partner arrays. The
 * static tables are plain name lists read by index, and the load methods share no data with each
 * other or with those tables, so they can be called in any order and any number of times.
 */
import java.util.Vector;

/**
 * The class is final and holds no instance fields, yet every load method is an instance method, so
 * callers need an instance only to reach them. For the public static final arrays, final fixes
 * only the reference: any code can still overwrite an element, and every reader of the table then
 * sees the change.
 */
public final class GameCatalog {

      // Genres names
    public static final String[] movieGenres = { "", "Culture", "Action", "Lovestory", 
                                  "Thriller", "Comedy", "SciFi", "Misc", "Live Event", "Show", "Documentation", 
                                  "Western", "Animation", "Drama", "" };

    // News category names
    public static final String[] newsCategoryNames = { "", "Politics", "Entert.", "Misc.", "" };

    /**
     * Lookups are by position: index 0 gives "Free" and index 22 gives "Infoboard", with one more
     * entry after it. Any index below 0 or above 23 throws ArrayIndexOutOfBoundsException, so
     * numbers stored elsewhere as room indexes must stay in that range.
     */
    public static final String[] roomNames = { "Free", "Office", "News", "Boss", "Archive", "Studio", "Movie Agency",
                                       "Adv. Agency", "Screenplays", "Supermarket", "Betty's Office",
                                       "Real Estate", "Peace League", "Arms Dealer", "PR Duban", 
                                       "FR Duban", "Anti Smoking", "Tobacco Lobby", "Psychiatrist", 
                                       "Bio-Control", "Laundry", "Porter", "Infoboard", "" 
    };

    //Actor roles
    public static final String[] actorRoles = { "Actor", "Actress", "Host", "Star Guest", "Singer", "Child", "6", "7", "8", "Set", "SFX" };

    // Menu items
    public static final String[] menuItems = { "Start Game", "Load Game", "About", "Exit Game" };

    // Sammy categories
    public static final String[] sammyCategories = { "news", "culture" };

    /**
     * Returns the argument itself, null included; it reads and writes no state, so calling it has
     * no effect beyond handing the same reference back.
     */
    public final String identity(String s) { return s; }

    /**
     * Builds one Monster for each entry of movieTitles by combining three parallel local arrays:
     * the title at index i, the whole comment row at index i and the seven ints of data row i. The
     * objects are appended in title order, so position k of the returned Vector always corresponds
     * to movieTitles[k]. Each call builds new arrays and new objects, so two calls return two
     * independent Vectors whose elements are never the same instances.
     */
    public final Vector loadMovies() {
        // Raw Vector with no type parameter, so callers get Object elements and must cast them.
        // Vector's methods are synchronized, so the returned list can be read from several threads
        // without extra locking on the list itself.
        Vector movies = new Vector();
        // The order of this array sets the index for comments and data, so inserting a title
        // anywhere but the end shifts every later pairing unless the matching rows are inserted at
        // the same place. A few titles appear twice at different indexes, each with its own
        // comment row and data row, and nothing here merges them, so the result holds two separate
        // objects for each repeated title.
        String[] movieTitles = {
			"Terra XY",
			"Modern Painters",
			"Cultural Events",
			"The Science Club",
            "The Illiterate Trio",
            "Rebel without a Cause",
			"Doctor Zhivago",
            "The Kiss of the Spider Woman",
			"Mutiny on the Bounty",

            "Mad Max II",
            "The last Emperor",
            "Django's Return",

            "Top Gun",
            "Ben Hur",
            "Blade Runner",
            "Hannah and her Sisters",
            "Robocop 2",

            "Awakenings",
            "Good Morning, Vietnam",
            "Frantic",
            "Metropolis",

            "Superbowl",
            "Launch of the Super-Shuttle",
            "Mars landing",

            "Karate Kid",
            "High Noon",
            "Blue Velvet",
            "Citizen Kane",
            "Dressed to kill",
            "The Bridge on the River Kwai",

            "Flipper",
            "Bonanza",
			"Farscape",

            "Alien",
            "The Third Man",
            "Time Bandits",
            "Easy Rider",
            "Driving Miss Daisy",

            "Support your Local Sheriff",
            "Days of Thunder",

            "Good Morning, Babylon",
            "The Purple Rose of Cairo",

            "Water",
            "Manhattan",
            "Nuts",
            
			"The demographic entropy in post-modern baroque",
			"Oil and islam - The sunny arabia",
			"Everchanging ethics",
			"Eastern Europe in turmoil",

            "Culture Today",
            "Broadcast News",
            "Cyrano de Bergerac",
            "Total Recall",
            "Full Metal Jacket",
            "Indiana Jones and the Temple of Doom",

            "Naked Gun",
            "Frantic",
            "Who framed Roger Rabbit?",
            "Rocky Horror Picture Show",
            "Star Wars - Return of the Jedi",

            "The three-dimensional human",
            "Casablanca",
            "Americal Gigolo",
            "Wargames",
            "Bring on the Night",

            "Emanuelle 6",
			"The ancient Nepal",

			"Beverly Hills Cop",
			"Birdy",
			"Escape from Alcatraz",
			"Magnum",
                "Pretty Woman",
			"Miami Vice",

			"Good Morning, Vietnam",
			"Flashdance",
			"La Strada",
			"Spur der Steine",
			"Taxi Driver",
			"Ferris Bueler's Day Off",
				"The Witness",
				"Chronicle of a Declared Death",

			"Battlestar Galactica",
			"Cat Ballou",
            "Prince - Sign O' the Times",
            "A Colt for all Cases",
            "The Life of Brian",
            
			"Bird",
			"Police Academy 5",
			"M.A.S.H.",
			"Color of Money",
			"The Golden Child",
				"Indiana Jones and the Raiders of the Lost Ark",
			"The Postman always rings twice",
			"Westworld",
			"Rambo 3",
			"Baywatch",
			
			"Grand Prix of Monaco",
			"The Russia House",
			"Star Trek",
			"The Color Purple",
			"Xanth",
			"Oscar Awards",
			"Star Wars - The Empire strikes back",
			"Star Trek - Next Generation",
			"An American Tale",
			"Dallas",
			"Hotel",
        };
		// Row i belongs to title i and is passed whole, not just its first string. Rows take two
		// forms: a single descriptive sentence, or a list of numbered entries written as "n:
		// label", some with nothing after the prefix. For example, rows 0 to 4 are ten-entry
		// numbered lists for the first five titles, and row 5 is the single sentence that goes
		// with title 5. Splitting a sentence into two strings would change what the constructor
		// receives.
		String[][] comments={ 
			{ "1: The Incas", "2: Loch Ness", "3: Roswell", "4: The Mayas", 
				"5: Stonehedge", "6: The Equator", "7: Bermuda Triangle", "8: Egyptian Pyramids", "9: The Vatican" , "10: Women" },
			{ "1: Picasso" , "2: Rembrandt", "3: Salvador Dali" , "4: Rubens" , "5: Paul Klee" , "6: Chagall" , 
				"7: Van Gogh" , "8: Heinrich Vogeler" , "9: Paula Modersohn-Becker" , "10: Albrecht Dürer" },
			{ "1: Woodstock" , "2: Museum of Modern Arts" , "3: Band Aid" , "4: Golden Globes" , 
				"5: E3" , "6: Movie Premiere" , "7: Church concert" , "8: Halloween" , "9: The new Playboy" , "10: Hurz" },
			{ "1: The water bubble" , "2: Light and colors" , "3: Loud sounds" , "4: Air pressure" , 
				"5: Electricity" , "6: Emergency care" , "7: Computers" , "8: Heat and Cold" , 
				"9: Static electricity" , "10: Explosives" },
			{ "1: The Bible" , "2: War and Peace" , "3: Catcher in the Rye" , "4: Romeo and Julia" , 
				"5: Death of a Salesman" , "6: Sherlock Holmes" , "7: Humpty Dumpty" , "8: Gone With The Wind" , "9: The DaVinci Code" , "10: Playboy" },
			{ "James Dean as a rebel" } ,
			{ "One of the biggest epic movies in movie history. With Omar Sharif and Geraldine Chaplin" } ,

			{ "A movie by Hector Babenco with William Hurt" } ,
			{ "A classic with Marlon Brando in the lead" } ,
			{ "Mel Gibson fights against Masterblaster" } ,

			{ "Bernardo Bertolucci won nine Oscars for his emperor - two more than 'Gone with the Wind'" } ,
			{ "Italo-western" } ,
			{ "Tom Cruise flies not only an F-14 but on blond Kelly, too" } ,

			{ "An epic with chariot races and Charles Heston as Ben Hur" } ,
			{ "Ridley Scott produced this classic SF thriller with Harrison Ford" } ,
			{ "A story about a family of artists in New York. By Woody Allen, of course" } ,
			{ "Robocop is replaced by a cheap replica" } ,

			{ "A movie based on a real-life story of a doctor who cures victims of a mysterious disease" } ,
			{ "A movie about a disc-jockey in the vietnam war" } ,
			{ "A psychological thriller in Paris by Roman Polanski" } ,
			{ "A classic SF movie by Fritz Lang, digitally enhanced" } ,

			{ "Transmission of this years Superbowl finale" } ,
			{ "Live launch of the new Super-Shuttle from Cape Canaveral" } ,	
			{ "Live pictures from the Beagle probe landing on Mars" } ,	

			{ "Karate flick. Clobber and be clobbered" } ,
			{ "Fine western with Gary Cooper and Grace Kelly" } ,
			{ "David Lynch's masterpiece of love, velvet and perversion in small-town America" } ,		
			{ "A classic by Orson Welles about an american newspaper mogul" } ,		
			{ "Classic horror movie by Brian de Palma" } ,		
			{ "Classic with Alec Guiness" } ,	

			{ "1: Flipper and the shark" , "2: The emergency" , "3: The treasure map" , "4: Hunt for Flipper" , "5: The boat thieves" , "6: The mine" } ,
			{ "1: A new horse for Little Joe" , "2: The Wilson Brothers" , "3: The arsonist" , "4: The rodeo" , "5: Ben under suspicion" , "6: Inheritance" , "7: Cattle rustlers" , "8: Jamie" , "9: The long ride" , "10: The fever" } ,
			{ "1: PK Tech Girl" , "2: Crackers Don't Matter" , "3: Infinite Possibilities" , "4: Terra Firma" , "5: Peacekeeper Wars" } ,

			{ "An SF classic by Ridley Scott about unpleasant extraterrestrials" } ,
			{ "A classic thriller by Carol Reed. With Joseph Cotton and Orson Welles in the lead" } ,
			{ "Terry Gilliams lets six dwarfs go on an eventful trip through time" } ,
			{ "A cult movie about Harleys, America and drugs" } ,
			{ "Hilarious movie about a black driver and a white lady" } ,

			{ "Classic western comedy with James Garner" } ,
			{ "Tom Cruise burns rubber in a stock car" } ,

			{ "Italian movie with Paolo and Vittorio Tavian" } ,
			{ "A move star steps down from the silver screen to meet his fan" } ,

			{ "Satire about an island in the Carribean where mineral water is discovered while drilling for oil" } ,
			{ "Woody Allen as a clever TV comedian" } ,
			{ "Nutty Barbara Streisand is accused of murder and flees from prosecution to a mental hospital" } ,

			{ "The subject is so complex and perplexing entagled that even the title can not be understood" } ,
			{ "Henry Kissinger tells dirty jokes in arabic" } ,
			{ "Finnish cardinal Sökraniviwaöörs in a conversation with a lay preacher from Burma" } ,
			{ "An interview with Alexandowich Iskantowalich Krimsibirskow" } ,

			{ "Betty Botterblom hosts this exclusive show about the latest cultural developments in the western world" } ,
			{ "Holly Hunter as cheesecakes between two anchormen" } ,
			{ "Gerard Depardieu play the lead in this movie version of the historic novel" } ,
			{ "Arnold Schwarzenegger saves the Mars and himself" } ,
			{ "Anti war movie by Stanley Kubrik" } ,
			{ "Spielberg chases Harrison Ford through the Temple of Doom" } ,

			{ "Lieutnant Frank Drebin is the stupidest cop ever" } ,
			{ "Psychological thriller in Paris by Roman Polanski" } ,
			{ "Neither murder nor real estate speculations can scare Roger" } ,
			{ "Cult movie about Frank'n'Furter - damn it, Janet!" } ,
			{ "Sixt part of the interstellar saga by George Lucas" } ,

			{ "Herbert Mabuse about computers and eggheads in the age of electronic egg-boilers" } ,
			{ "Humphrey Bogart is looking at YOU" } ,
			{ "Sparkling wit and cheeful comedy" } ,
			{ "Teenager David shocks Pentagon with his C64" } ,
			{ "Movie of a concert by and with Sting and his band" } ,

			{ "Part 6 of the erotic series" } ,
			{ "The main foodstuffs in ancient Nepal were steaks, beer and cigarettes" } ,

			{ "Eddie Murphy solves the case, just in case" } ,
			{ "Drama about wounded soldiers in a military hospital" } ,
			{ "Movie by Don Siegel about an escape from the famous island jail" } ,
			{ "1: The jailbreaker" , "2: " , "3: " , "4: " , "5: " , "6 :" , "7 :" , "8 :" } ,
			{ "The rise of a street-walker to become the love of a real gentleman" } ,
			{ "1: The Killer Connection" , "2: " , "3: " , "4: " , "5: " , "6 :" , "7 :" , "8 :" } ,

			{ "Tragicomedy about a disc-jokey in the Vietnam war" } ,
			{ "The title song of this dance movie became a hit around the world" } ,
			{ "Classic love story by Fellini. In the lead: Guiletta Masina and Anthony Quinn" } ,
			{ "Popular film from East Germany with Manfred Krug" } ,
			{ "Robert wants to know if you are talkin to him" } ,
			{ "Ferris is a highschool senior who is as resourceful as he is naughty and whom even Tom Sawyer couldn't hold a candle to" } ,
			{ "City cop Harrison Ford falls in love with an Amish woman" } ,
			{ "Based on the book of the same name by Garcia Marquez" } ,

			{ "Bonanza dad glides in a bullet-proof spaceship through Cyclon barrage" } ,
			{ "Western comedy with Lee Marvin" } ,

			{ "Concert excerpts from the European tour" } ,
			{ "1: His most dangerous stunt" , "2: " , "3: " , "4: " , "5 :" } ,
			{ "Insane film about Jesus by Monty Python" } ,

			{ "Clint Eastwood produced this movie about the life of the musician Charlie 'Bird' Parker" } ,
			{ "Autobiographical life story of an environmentally hazardous cop" } ,
			{ "Bitter-sweet satire of the Vietnam war by Robert Altman" } ,
			{ "A Martin Scorcese film with Paul Newman in the lead" } ,
			{ "A comedy by and with Eddie Murphy" } ,

			{ "Steven Spielberg sends Harrison Ford on a quest for the lost Ark" } ,
			{ "A thriller with Jack Nicholson and Jessica Lange" } ,
			{ "SF classic about a Wild West adventure park with gun-slinging robots" } ,
			{ "Vietnam veteran slaughters in Afghanistan" } ,
			{ "1: The leak" , "2: " , "3: " , "4: " , "5: " , "6: " , "7: " } ,

			{ "The popular Formula 1 Grand Prix live" } ,
			{ "Spy thriller based on the novel by the same name by John Le Carre" } ,
			{ "1: Danger in Sector 0x7" , "2: " , "3: " , "4: " , "5: " , "6: " , "7: " , "8: " } ,

			{ "Priceless Spielberg movie, based on a novel by Alice Walker, with Whoopie Goldberg" } ,
			{ "1: The Chameleon Magician" , "2: " , "3: " , "4: " } ,
			{ "This years Oscar awards - live" } ,
			{ "Successful sequel to Star Wars" } ,
			{ "1: Mission Farpoint" , "2: " , "3: " , "4: " , "5: " , "6 :" , "7 :" , "8 :" , "9: All Good Things" } ,

			{ "Disney studios come up with another mouse cartoon in this Spielberg production" } ,
			{ "1: Bobby in danger" , "2: " , "3: " , "4: " , "5: " , "6 :" , "7 :" , "8 :" , "9: " , "10: " } ,
			{ "1: The new guest" , "2: " , "3: " , "4: " , "5: " , "6 :" , "7 :" , "8 :" , "9: " } ,
		};
		// Seven numeric attributes per title, in title order
        int[][] data = {
			{ 0 , 1 , 1955 ,  25 , 50 , 50 , 0} ,	/* Terra XY */
			{ 0 , 1 , 1955 ,  25 , 50 , 50 , 0} ,	/* Modern Painters */
			{ 0 , 1 , 1955 ,  25 , 50 , 50 , 0} ,	/* Cultural Events */
			{ 0 , 1 , 1955 ,  25 , 50 , 50 , 0} ,	/* The Science Club */
			{ 0 , 1 , 1955 ,  25 , 50 , 50 , 0} ,	/* The Illiterate Trio */
			{ 2, 3, 1955, 54,  70, 95, 0},	/* Rebel without a Cause */
			{ 12, 4, 1966, 25, 70, 90, 0},  /* Doctor Zhivago */
            { 3, 2, 1985, 35, 90, 20, 0},   /* The Kiss of the Spider Woman */
			{ 1, 3, 1962, 52, 70, 80, 0},   /* Mutiny on the Bounty */
						
			{ 1, 2, 1982, 34, 30, 60, 0},	/* Mad Max II */
            { 6, 4, 1987, 285, 90, 80, 0},	/* The last Emperor */
            { 10, 2, 1987, 62, 30, 60, 0},	/* Django's Return */
			
            { 1, 2, 1985, 100, 20, 80, 0},	/* Top Gun */
			{ 1, 4, 1959, 108, 30, 80, 0},	/* Ben Hur */
			{ 5, 2, 1982, 81, 60, 80, 0},   /* Blade Runner */
			{ 4, 2, 1985, 144, 100, 60, 0},		/* Hannah and her Sisters */
			{ 1, 2, 1995, 270, 30, 80, 0},   /* Robocop 2 */
			
            { 12, 2, 1990, 345, 90, 90, 0},	/* Awakenings */
			{ 4, 2, 1987, 175, 70, 60, 0},   /* Good Morning, Vietnam */
			{ 3, 2, 1987, 175, 40, 50, 1},   /* Frantic */
			{ 5, 3, 1984, 163, 30, 60, 0},		/* Metropolis */
			
            { 7, 2, 1900, 200, 0, 0, 0},	/* Superbowl */
			{ 7, 1, 1900, 100, 0, 0, 0},	/* Launch of the Super-Shuttle */
			{ 7, 1, 1900, 150, 0, 0, 0},	/* Mars landing */

            { 1, 2, 1984, 50, 30, 60, 0},	/* Karate Kid */
			{ 10, 2, 1952, 44, 80, 70, 0},		/* High Noon */
			{ 3, 2, 1986, 54, 60, 50, 1},   /* Blue Velvet */
			{ 1, 3, 1940, 10, 100, 50, 0},		/* Citizen Kane */
			{ 3, 2, 1980, 44, 60, 70, 1},   /* Dressed to kill */
			{ 1, 4, 1957, 40, 80, 90, 0},		/* The Bridge on the River Kwai */
				
            { 1, 1, 1964, 134, 30, 80, 0},	/* Flipper */
			{ 10, 1, 1975, 320, 25, 70, 0},		/* Bonanza */
			{ 5, 1, 2003, 280, 75, 60, 0},		/* Farscape */

            { 5, 2, 1979, 115, 70, 80, 1},  /* Alien */
			{ 3, 3, 1949, 35, 90, 70, 0},		/* The Third Man */
			{ 4, 2, 1980, 64, 70, 50, 0},   /* Time Bandits */
			{ 1, 2, 1969, 84, 70, 80, 0},   /* Easy Rider */
			{ 2, 3, 1989, 145, 80, 50, 0},  /* Driving Miss Daisy */

            { 4, 2, 1969, 144, 60, 80, 0},	/* Support your Local Sheriff */
			{ 1, 2, 1991, 200, 50, 50, 0},   /* Days of Thunder */
			{ 4, 2, 1986, 30, 70, 20, 0},   /* Good Morning, Babylon */
			{ 4, 2, 1984, 150, 80, 50, 0},		/* The Purple Rose of Cairo */
			{ 4, 2, 1985, 54, 60, 30, 0},   /* Water */
			{ 4, 2, 1979, 109, 80, 65, 0},  /* Manhattan */
			{ 4, 2, 1987, 136, 60, 40, 0},		/* Nuts */
			
			{ 0, 1, 1968, 1, 70, 10, 0},		/* The demographic entropy in post-modern baroque */
			{ 0, 2, 1991, 37, 10, 60, 0},		/* Oil and islam - The sunny arabia */
			{ 0, 2, 1983, 1, 90, 20, 0},		/* Everchanging ethics */
			{ 0, 1, 1991, 10, 40, 30, 0},		/* Eastern Europe in turmoil */
			
            { 0, 1, 1991, 20, 100, 0, 0},		/* Culture Today */
			{ 4, 2, 1987, 184, 50, 40, 0},		/* Broadcast News */
			{ 2, 3, 1990, 229, 80, 60, 0},		/* Cyrano de Bergerac */
			{ 5, 2, 1989, 370, 30, 90, 1},		/* Total Recall */
			{ 1, 3, 1987, 260, 90, 70, 0},		/* Full Metal Jacket */
            { 1, 3, 1983, 525, 45, 100, 0},		/* Indiana Jones and the Temple of Doom */

			{ 4, 2, 1991, 280, 60, 100, 0},		/* Naked Gun */
			{ 3, 2, 1987, 175, 40, 50, 1},		/* Frantic */
			{ 4, 2, 1988, 166, 80, 80, 0},		/* Who framed Roger Rabbit? */
			{ 4, 2, 1974, 109, 60, 70, 0},		/* Rocky Horror Picture Show */
			{ 5, 3, 1983, 144, 30, 100, 0},		/* Star Wars - Return of the Jedi */
			
			{ 0, 1, 1976, 1, 90, 10, 0},		/* The three-dimensional human */
			{ 2, 2, 1943, 104, 45, 100, 0},		/* Casablanca */
			{ 2, 2, 1979, 109, 40, 80, 1},		/* Americal Gigolo */
			{ 5, 2, 1982, 30, 50, 70, 0},		/* Wargames */
			{ 8, 2, 1986, 70, 70, 60, 0},		/* Bring on the Night */
			
            { 2, 2, 1988, 90, 10, 30, 1},		/* Emanuelle 6 */
			{ 0, 1, 1988, 5, 50, 60, 0},		/* The ancient Nepal */
			
			{ 4, 2, 1984, 92, 30, 70, 0},		/* Beverly Hills Cop */
			{ 12, 2, 1985, 26, 80, 50, 0},		/* Birdy */
			{ 1, 3, 1979, 59, 40, 70, 0},		/* Escape from Alcatraz */
			{ 3, 1, 1980, 672, 60, 80, 0},		/* Magnum */
			{ 2, 2, 1989, 450, 40, 100, 0},		/* Pretty Woman */
			{ 3, 1, 1980, 702, 60, 90, 0},		/* Miami Vice */

            { 4, 2, 1987, 175, 70, 60, 0},		/* Good Morning, Vietnam */
			{ 2, 2, 1982, 25, 50, 70, 0},		/* Flashdance */
			{ 2, 2, 1954, 18, 80, 60, 0},		/* La Strada */
			{ 3, 3, 1966, 105, 90, 30, 0},		/* Spur der Steine */
			{ 1, 3, 1975, 135, 90, 70, 1},		/* Taxi Driver */
			{ 4, 2, 1985, 100, 30, 60, 0},		/* Ferris Bueler's Day Off */
			{ 3, 2, 1985, 110, 70, 80, 0},		/* The Witness */
			{ 2, 2, 1986, 28, 60, 40, 0},		/* Chronicle of a Declared Death */
			
			{ 5, 2, 1978, 90, 10, 50, 0},		/* Battlestar Galactica */
			{ 10, 2, 1967, 86, 60, 70, 0},		/* Cat Ballou */
			{ 6, 2, 1987, 144, 60, 70, 0},		/* Prince - Sign O' the Times */
			{ 3, 1, 1985, 135, 30, 50, 0},		/* A Colt for all Cases */
			{ 4, 2, 1979, 109, 50, 70, 0},		/* The Life of Brian */
			
			{ 4, 2, 1987, 126, 90, 60, 0},		/* Bird */
			{ 4, 2, 1990, 24, 0, 30, 0},		/* Police Academy 5 */
			{ 4, 2, 1969, 220, 20, 70, 1},		/* M.A.S.H. */
			{ 4, 2, 1986, 140, 70, 70, 0},		/* Color of Money */
			{ 4, 2, 1986, 168, 30, 80, 0},		/* The Golden Child */
			{ 1, 3, 1980, 330, 40, 100, 0},		/* Indiana Jones and the Raiders of the Lost Ark */
			{ 3, 3, 1981, 180, 70, 80, 1},		/* The Postman always rings twice */
			{ 5, 2, 1972, 116, 60, 80, 0},		/* Westworld */
			{ 1, 2, 1987, 190, 10, 80, 0},		/* Rambo 3 */
			{ 3, 1, 1987, 1035, 20, 70, 0},		/* Baywatch */

			{ 7, 2, 1900, 750, 0, 0, 0},		/* Grand Prix of Monaco */
			{ 3, 2, 1990, 222, 30, 80, 0},		/* The Russia House */
			{ 5, 1, 1965, 216, 40, 70, 0},		/* Star Trek */
			{ 12, 2, 1986, 196, 80, 80, 0},		/* The Color Purple */
			{ 5, 2, 1986, 1044, 80, 90, 0},		/* Xanth */
			{ 7, 3, 1900, 900, 0, 0, 0},		/* Oscar Awards */
			{ 5, 2, 1980, 112, 30, 90, 0},		/* Star Wars - The Empire strikes back */
			{ 5, 1, 1985, 324, 50, 80, 0},		/* Star Trek - Next Generation */
			{ 11, 2, 1986, 232, 60, 70, 0},		/* An American Tale */
			{ 6, 1, 1984, 1930, 20, 100, 0},	/* Dallas */
			{ 6, 1, 1982, 180, 40, 50, 0},		/* Hotel */
        };
        // The bound is movieTitles.length, so comments and data must each have at least that many
        // rows. A shorter partner array throws ArrayIndexOutOfBoundsException at its first missing
        // index and stops the build, and a longer one simply has its extra rows skipped. Each data
        // row must also hold at least seven ints, or the read of data[i][6] fails the same way.
        for (int i = 0; i < movieTitles.length; i++) {
            // The arguments are positional: title, comment row, then data columns 0 to 6 in that
            // order. Nothing names the columns, so their order here must match the Monster
            // constructor's parameter order. Traced for i = 5, the call passes that title, its
            // one-sentence comment row and then 2, 3, 1955, 54, 70, 95, 0. Swapping two columns in
            // a row would silently swap the values the object receives.
            movies.addElement(new Monster(movieTitles[i], comments[i], data[i][0], data[i][1], 
                                          data[i][2], data[i][3], data[i][4], data[i][5],
                                          data[i][6]));
	    }
	    // Returns the Vector in title order; its size equals movieTitles.length whenever the loop
	    // above finishes without an exception.
	    return movies;
    }

    /**
     * Builds one Show per script title from five parallel arrays plus one shared lookup table.
     * Each Show receives its title, only the first string of its comment row, its episode labels,
     * its per-episode broadcast lists and six ints. It also receives the genreWeights row chosen
     * by the second of those ints, so one data value does two jobs: it is passed on directly and
     * it selects a weight row. The result keeps the order of scriptTitles.
     */
    public final Vector loadScripts() {
        // A new raw Vector on every call, so callers never share the list or its elements with an
        // earlier call's result.
        Vector scripts = new Vector();
        // The order of this array sets the index used for comments, episodes, broadcasts and data,
        // so all five arrays must be kept in step when a script is added, removed or moved.
        String[] scriptTitles = {
			"Jeremy",
			"Video Connection",
			"The Riflemen",
			"Neighbors",
			"Let's Talk!",
			"Let's Travel!",
			"The Movie Show",
			"Ramba Zamba Party",
			"J. Miller",
			"Movie Quiz",
			"Who Am I",
			"California Sunrise",
			"Talk is Cheap",
			"Talk for Two",
			"Trendy",
			"Starman",
        };
		// Each row holds one sentence, and the loop reads only element 0. A second string added to
		// any row would be dropped without an error, while an empty row would throw
		// ArrayIndexOutOfBoundsException on the [0] read.
		String[][] comments={ 
			{ "A tear jerker about an orphan on the run. Solid entertainment for low production costs" } ,
			{ "Low budget music video show. A few star guests and a sparkling VJ make this show a success" } ,
			{ "Western series about a lonesome cowboy far away from home" } ,
			{ "The everyday life in a New York middle-class family" } ,
			{ "Talk show covering contemporary topics, mixed with music" } ,
			{ "A show about travelling" } ,
			{ "Expensive movie show with many stars, film clips and all sorts of entertainment" } ,
			{ "A huge party, disguised as a show with many celebrities" } ,
			{ "J. Miller solves each case with tough action and witty dialogues" } ,
			{ "Quiz about movies. Solid entertainment, fun and games" } ,
			{ "The audience must guess the celebrity" } ,
			{ "Great series about power, money and beatiful women" } ,
			{ "Entertaining talk show with top notch show items" } ,
			{ "Relaxing conversation for two" } ,
			{ "The audience is asked what they like to see" } ,
			{ "Fun SciFi series about an extraterrestrial who lands on Earth" } ,
		};
        // Row i is passed whole as the episode list of script i. Series rows hold ten labels of
        // the form "n: title", some with nothing after the prefix. Other rows hold a single
        // one-element array. For instance, row 2 carries ten fully titled episodes, while row 1 is
        // a one-element row.
        String[][] episodes = {
			{ "1: The Accident", "2: Escape", "3: Farmer Williams", "4: The Monastery", "5: " , "6: " , "7: " , "8: " , "9: " , "10: " },
			{ "" },
			{ "1: Arrival in RIP city", "2: A job for Hank", "3: Bandits!", "4: Hunt through the desert", "5: Showdown", "6: Revenge of the Mastersons", "7: The rescue", "8: Attack on RIP city" , "9: Get the US army!" , "10: Battle for RIP city" },
			{ "1: " , "2: " , "3: " , "4: " , "5: " , "6: " , "7: " , "8: " , "9: " , "10: " },
			{ "" },
			{ "" },
			{ "" },
			{ "" },
			{ "1: Disasterous oracle", "2: Hunting the killer", "3: The Kai gang", "4: " , "5: " , "6: " , "7: " , "8: " , "9: " , "10: " },
			{ "" },
			{ "" },
			{ "1: " , "2: " , "3: " , "4: " , "5: " , "6: " , "7: " , "8: " , "9: " , "10: " },
			{ "" },
			{ "" },
			{ "" },
			{ "1: Fallen from the sky", "2: In the Bronx", "3: A job for Jason", "4: The customer is always right" , "5: " , "6: " , "7: " , "8: " , "9: " , "10: " },
		};
        // Three levels: one entry per script, inside it one array per episode, and inside that the
        // strings for that episode. Every string begins with a two-digit prefix followed by a
        // label, for example "14City". For series, the middle level has one array per episode
        // label: the first script has ten, matching its ten labels. Single-episode scripts have
        // exactly one inner array. The whole two-level slice broadcasts[i] is passed as is, and
        // nothing here splits the prefix from the label.
        String[][][] broadcasts = {
    		{{ "05Jeremy", "00Policeman", "00Policeman", "01Nurse", "01Lady", "12Office", "14City" },
            { "05Jeremy", "00Policeman", "00Policeman", "01Nurse", "01Lady", "20Garden", "14City" },
            { "05Jeremy", "00Policeman", "00Farmer Williams" , "01Farmer's Wife" , "00Farmworker" , "14City" , "10Livingroom" },
	        { "05Jeremy", "00Farmer Williams" , "01Farmer's Wife" , "00Monk" , "00Monk" , "14City" , "20Monastery" },
	        { "05Jeremy", "00Policeman", "00Farmer Williams" , "01Farmer's Wife" , "00Farmworker" , "14City" , "10Livingroom" },
	        { "05Jeremy", "00Policeman", "00Farmer Williams" , "01Farmer's Wife" , "00Farmworker" , "14City" , "10Livingroom" },
	        { "05Jeremy", "00Policeman", "00Farmer Williams" , "01Farmer's Wife" , "00Farmworker" , "14City" , "10Livingroom" },
	        { "05Jeremy", "00Policeman", "00Farmer Williams" , "01Farmer's Wife" , "00Farmworker" , "14City" , "10Livingroom" },
	        { "05Jeremy", "00Policeman", "00Farmer Williams" , "01Farmer's Wife" , "00Farmworker" , "14City" , "10Livingroom" },
	        { "05Jeremy", "00Policeman", "00Farmer Williams" , "01Farmer's Wife" , "00Farmworker" , "14City" , "10Livingroom" }},
	        { { "02VJ" , "03Star Guest" , "03Star Guest" , "11Studio set" }} ,

	        {{ "00Hank", "00Mayor", "00Saloon Owner", "00Sheriff", "14RIP City", "15Desert", "16Saloon" },
            { "00Hank", "00Mayor", "00McCoy", "01Karen", "14RIP City", "13Jail" },
            { "00Hank", "01Karen", "00Saloon Owner", "00Jack Masterson", "00Jim Masterson" , "00Joe Masterson" , "14RIP City" , "16Saloon" , "09Special Effects" },
	        { "00Hank" , "00Jack Masterson" , "00Jim Masterson" , "00Joe Masterson" , "14RIP City" , "15Desert" , "09Special Effects" },
            { "00Hank", "01Karen", "00Jack Masterson", "00Jim Masterson" , "00Joe Masterson" , "14RIP City" , "15Desert" , "09Special Effects" },
			{ "00Hank" , "01Karen" , "00Jack Masterson" , "00Jim Masterson" , "14RIP City" , "09Special Effects" },
			{ "00Hank" , "00Mayor" , "00Jim Masterson" , "00Jack Masterson" , "00McCoy" , "14RIP City" , "13Jail" , "09Special Effects" },
			{ "00Hank" , "00Mayor" , "00Saloon owner" , "00Jack Masterson" , "00Jim Masterson" , "14RIP City" , "15Desert" , "09Special Effects" },
			{ "00Hank" , "00Jimmy" , "00Jack Masterson" , "001st Bandit" , "002nd Bandit" , "00General" , "15Desert" , "16Saloon" , "09Special Effects" },
        	{ "00Hank" , "00Saloon Owner" , "00Jimmy" , "00Jack Masterson" , "00Jim Masterson" , "15Desert" , "14RIP City" , "09Special Effects" }},

	    	{{ "00Bla" }, { "00Bla" }, { "00Bla" }, { "00Bla" }, { "00Bla" }, { "00Bla" }, { "00Bla" }, { "00Bla" }, { "00Bla" }, { "00Bla" }},
	    	{{ "02Talk Master" , "03Star Guest" , "04Musician" , "10Set" }} , 
	    	{{ "02Moderator" , "11Set" }} , 
	    	{{ "02Host" , "02Co-Host" , "04Singer" , "04Singer" , "03Star Guest" , "03Star Guest" , "03Star Guest" , "09Special Effects" , "17Spaceship" , "11Studio set" }} , 
	    	{{ "02Host" , "03Star Guest" , "04Singer" , "04Singer" , "09Special Effects" , "11Studio set" }} , 
	    	{{ "00J. Miller", "01Mary Simpson", "00Sgt. Nolan", "00Sammy, informer", "00Psychotic Killer" , "09Special Effects" , "10Living Room" , "14City" , "12Office" },
            { "00J. Miller", "00Sgt. Nolan", "00Sammy, informer", "00Slimy informer", "01Enigmatic Beauty" , "00Psychotic Killer" , "14City" , "12Office" , "19Store" , "09Special Effects" },
            { "00J. Miller", "00Sgt. Nolan", "00Sammy, informer", "00Calahan", "01Enigmatic Beauty" , "01Poodle Owner" , "18Port" , "12Office" , "19Store" , "09Special Effects" },
	        { "00J. Miller" },
	        { "00J. Miller" },
	        { "00J. Miller" },
	        { "00J. Miller" },
	        { "00J. Miller" },
	        { "00J. Miller" },
	        { "00J. Miller" }},
	        
	    	{{ "02Host" , "02Co-Host" , "03Star Guest" , "03Star Guest" , "03Star Guest" , "11Studio set" }} , 
	    	{{ "02Host" , "03Star Guest" , "03Star Guest" , "04Singer" , "10Studio set" }} , 

	    	{{ "00Bla" }, { "00Bla" }, { "00Bla" }, { "00Bla" }, { "00Bla" }, { "00Bla" }, { "00Bla" }, { "00Bla" }, { "00Bla" }, { "00Bla" }},
	    	{{ "02Host" , "02Co-Host" , "03Star Guest" , "03Star Guest" , "03Star Guest" , "03Star Guest" , "04Singer" , "04Singer" , "09Special Effects" , "11Studio set" }} , 
	    	{{ "02Host" , "03Star Guest" , "10Studio set" }} , 
	    	{{ "02Host" , "03Star Guest" , "03Star Guest" , "03Star Guest" , "11Studio set" }} , 

	    	{{ "00Jason", "00Sam Smith", "01Sarah Smith", "05Sid Smith", "09Special Effects" , "21Space" , "20Garden" },
            { "00Jason", "00Sam Smith", "01Sarah Smith", "05Sid Smith", "00Ted, mugger" , "09Special Effects" , "13Jail" , "14Bronx" },
	        { "00Jason", "00Sam Smith", "00Mr. Madgy, pizza-king", "01Customer" , "09Special Effects" , "19Store" , "14Bronx" },
	        { "00Jason", "00Sam Smith", "00Mr. Madgy, pizza-king", "01Customer" , "09Special Effects" , "19Store" , "22Bar" },
	        { "00Jason", "00Sam Smith", "01Sarah Smith", "05Sid Smith", "09Special Effects" , "21Space" , "20Garden" },
	        { "00Jason", "00Sam Smith", "01Sarah Smith", "05Sid Smith", "09Special Effects" , "21Space" , "20Garden" },
	        { "00Jason", "00Sam Smith", "01Sarah Smith", "05Sid Smith", "09Special Effects" , "21Space" , "20Garden" },
	        { "00Jason", "00Sam Smith", "01Sarah Smith", "05Sid Smith", "09Special Effects" , "21Space" , "20Garden" },
	        { "00Jason", "00Sam Smith", "01Sarah Smith", "05Sid Smith", "09Special Effects" , "21Space" , "20Garden" },
			{ "00Jason", "00Sam Smith", "01Sarah Smith", "05Sid Smith", "09Special Effects" , "21Space" , "20Garden" }}

	    };
		/* Six values per show; the second one selects the row of data2 handed to the show. */

		int[][] data = {
				{85,	12,	2, 1,  40, 30}, 
				{30,	8,	1, 1,  20, 20}, 
				{80,	10,	2, 1,  30, 30}, 
				{220,	4,	2, 1,  50, 50},
				{64,	8,	1, 1,  40, 40},
				{150,	8,	1, 1,  40, 30},
				{220,	8,	2, 1,  30, 50},
				{220,	8,	1, 2,  20, 20},
				{270,	3,	3, 1,  50, 50},
				{45,	8,	1, 1,  30, 30},
				{50,	8,	1, 1,  40, 30},
				{500,	12,	3, 1,  30, 50},
                {200,	8,	1, 2,  40, 20},
                {42,	8,	1, 3,  50, 20},
                {20,	8,	1, 1,  20, 20},
                {85,	5,	2, 1,  20, 40}
			};
        // Each row holds three ints that add up to 100; for example, row 4 is 70 + 10 + 20. A row
        // is chosen by the second int of a data row, so every such value must lie between 0 and
        // 12. The highest value used is 12, by the first and twelfth scripts, and it selects the
        // last row, {10, 30, 60}. A value of 13 or more, or a negative one, would throw
        // ArrayIndexOutOfBoundsException while the list is being built.
        int[][] genreWeights = {
			{10,10,80},
			{10,60,30},
			{10,40,50},
			{10,60,30},
			{70,10,20},
			{10,50,40},
			{30,30,40},
			{30,20,50},
			{40,20,40},
			{10,20,70},
			{20,40,40},
			{30,40,30},
			{10,30,60},
		};

		// Place scripts in Vector
        for (int i = 0; i < scriptTitles.length; i++) {
            // Passes the title, comments[i][0], episodes[i], broadcasts[i], the six data ints in
            // column order, then genreWeights[data[i][1]]. That row is looked up, not copied, so
            // scripts with the same second value receive the same int[] object. Ten scripts have 8
            // and so all share genreWeights[8], which is {40, 20, 40}, and a write into that array
            // through one of them is seen by all ten. The loop is bounded by scriptTitles.length,
            // so each partner array needs at least that many rows.
            scripts.addElement(new Show(scriptTitles[i], comments[i][0], episodes[i], broadcasts[i],
									  data[i][0] , data[i][1] , data[i][2],
									  data[i][3] , data[i][4] , data[i][5],
										genreWeights[data[i][1]]));
        }
        // Returns the Vector in the order of scriptTitles; position k holds the Show built from
        // row k of every partner array.
        return scripts;
    }

    /**
     * Builds one ItemSpec per entry of staffNames. Each one receives the name, a running id and
     * the five ints of the data row at the same index, and they are appended in name order. The id
     * is assigned here rather than stored in the table, so it depends only on position: inserting
     * a name in the middle renumbers every entry after it.
     */
    public final Vector loadStaff() {
        // A fresh raw Vector per call; elements come back as Object and must be cast by the
        // caller.
        Vector staff = new Vector();
        // Names are not unique. The same name can appear several times with different data rows:
        // for example, the name at index 3 appears again at index 30, with data rows starting 0
        // and 2 respectively. The last 42 entries repeat the three labels Standard, Advanced and
        // Deluxe in that order, one trio per first-column value from 9 to 22, so they are told
        // apart only by position and id.
        String[] staffNames = {
		    "Harry Fisher", "Bill Charry", "Soren Fowly", "Follow Har",
		    "Smulle Bole", "Ferry Hinton", "Mick O'Tello", "Pig Balton", 
		    "Johnny Wander" , "Joke Joven" , "Nick Noggs" , "Garrison Lord" , 
			"Prichard Roomlane" , "Pat Bull" , "Poovie Hammer" , "Piggy Thin" ,
			"Millie Borussnikov" , "Dune Fourghlight" , "Fae Fussel" , "Jeremia Halten" ,
		    "Kleskaja Calton", "Verona Villion" , "Viktor Lazlo" , "The One" , 
			"Winnie" , "Paggie Pack" , "Lorry Lorens" , "Cory" , 
			"Peggy Sue" , "Blackie" , "Follow Har" , "Mick O'Tello" , 
			"Poovie Hammer" , "Blacky" , "Lorry Lorens" , "S3E3" ,
		    "Millie Borussnikow" , "Jeremia Halten" , "HAL" , "Fanny" ,
		    "Ferry Hinton" , "Verona Villion" , "Poovie Hammer" , "Johnny Wander" , 
			"Nick Noggs" , "Paggie Pack" , "Garrison Lord" , "Cory" , 
			"Pat Bull" , "Blackie" , "Lollipop" , "Momo" ,
		    "Jeremia Halten" , "Kleskaja Calton" , "Lorry Lorens" , "Winnie" , 
			"Joke Joven" , "Poovie Hammer" , "Smulle Bolle" , "Nick Noggs" ,
		    "Billy" , "Momo" , "Lollipop" , "Silly" , 
			"Fanny" , "Standard" , "Advanced" , "Deluxe", 
			"Standard" , "Advanced" , "Deluxe", "Standard",
			"Advanced" , "Deluxe", "Standard" , "Advanced" ,
			"Deluxe", "Standard" , "Advanced" , "Deluxe" ,
			"Standard" , "Advanced" , "Deluxe", "Standard", 
			"Advanced" , "Deluxe", "Standard" , "Advanced" ,
			"Deluxe", "Standard" , "Advanced" , "Deluxe" ,
			"Standard" , "Advanced" , "Deluxe", "Standard", 
			"Advanced" , "Deluxe", "Standard" , "Advanced" ,
			"Deluxe", "Standard" , "Advanced" , "Deluxe" ,
			"Standard" , "Advanced" , "Deluxe"
		};
        // Row i belongs to staffNames[i]. The first column never decreases down the table: fifteen
        // rows of 0, fifteen of 1, five of 2, fifteen of 3, ten of 4, five of 5, then three rows
        // each for 9 to 22. In every trio of the last part, the second column rises from the first
        // row to the third (for 9: 2000, 10000, 30000), and the last three columns are 20, 50 and
        // 90 in the three rows.
        int[][] data = {
			{0,	3000,	25,  100, 40 }, /* Harry Fisher				*/
			{0,	5000,	100, 40, 10  }, /* Bill Charry				*/
			{0,	9000,	60,  60, 70  }, /* Soren Fowly				*/
			{0,	5000,	70,  40, 70  }, /* Follow Har				*/
			{0,	1000,	40,  20, 10  }, /* Smulle Bole				*/
			{0,	10000,	80,  90, 50  }, /* Ferry Hinton				*/
			{0,	1000,	70,  20, 40	 }, /* Mick O'Tello				*/
			{0,	3000,	30,  90, 20  }, /* Pig Balton				*/
			{0,	6000,	30,  20, 70  }, /* Johnny Wander			*/
			{0,	7000,	40,  90, 30  }, /* Joke Joven				*/
			{0,	9000,	100, 50, 40  }, /* Nick Noggs				*/
			{0,	15000,	90,  80, 90  }, /* Garrison Lord			*/
			{0,	2000,	10,  40, 80  },	/* Prichard Roomlane		*/
			{0,	2000,	10,  70, 30  },	/* Pat Bull					*/
			{0,	11000,	80,  60, 90  },	/* Poovie Hammer			*/
			{1,	2000,	20,  50, 70  },	/* Piggy Thin				*/
			{1,	1000,	60,  30, 30  },	/* Millie Borussnikov		*/
			{1,	7000,	70,  20, 80  },	/* Dune Fourghlight			*/
			{1,	1000,	20,  10, 70  },	/* Fae Fussel				*/
			{1,	1000,	10,  70, 10  },	/* Jeremia Halten			*/
			{1,	5000,	70,  80, 30  },	/* Kleskaja Calton			*/
			{1,	7000,	40,  80, 60  },	/* Verona Villion			*/
			{1,	3000,	90,  10, 40	 },	/* Viktor Lazlo				*/
			{1,	3000,	20,  80, 60  }, /* The One					*/	
			{1,	5000,	40,  70, 50  }, /* Winnie					*/
			{1,	15000,	80,  100, 70 }, /* Paggie Pack				*/
			{1,	10000,	80,  90, 30  }, /* Lorry Lorens				*/
			{1,	3000,	20,  70, 40  }, /* Cory						*/
			{1,	11000,	70,  70, 90  },	/* Peggy Sue				*/
			{1,	4000,	80,  40, 20	 }, /* Blackie					*/
			{2,	8000,	80,  50, 30  }, /* Follow Har				*/
			{2,	5000,	50,  60, 40  }, /* Mick O'Tello				*/
			{2,	12000,	90,  50, 60	 }, /* Poovie Hammer			*/
			{2,	5000,	40,  80, 10  }, /* Blacky					*/
			{2,	10000,	100, 40, 80  }, /* Lorry Lorens				*/
			{3,	10000,	90,  30, 20  }, /* S3E3						*/
			{3,	1000,	60,  30, 30  }, /* Millie Borussnikow		*/
			{3,	1000,	40,  10, 30  }, /* Jeremia Halten			*/
			{3,	11000,	10,  90, 50  }, /* HAL						*/
			{3, 10000,	80, 60, 70	 }, /* Fanny					*/
			{3, 10000,	80,  90, 50  }, /* Ferry Hinton				*/
			{3,	7000,	40,  80, 60  }, /* Verona Villion			*/
			{3,	11000,	30,  70, 90  }, /* Poovie Hammer			*/
			{3,	6000,	30,  20, 70  },	/* Johnny Wander			*/
			{3,	9000,	90,  60, 30  }, /* Nick Noggs				*/
			{3,	15000,	80,  100, 70 }, /* Paggie Pack				*/
			{3,	15000,	90,  80, 90  }, /* Garrison Lord			*/
			{3,	3000,	20,  70, 40  }, /* Cory						*/	
			{3,	2000,	10,  70, 30  }, /* Pat Bull					*/
			{3,	4000,	80,  40, 20	 }, /* Blackie					*/
			{4,	6000,	80,  40, 50  }, /* Lollipop					*/
			{4,	8000,	70,  60, 30  }, /* Momo						*/
			{4,	1000,	40,  10, 30  }, /* Jeremia Halten			*/
			{4,	5000,	50,  30, 70  }, /* Kleskaja Calton			*/
			{4,	9000,	80,  70, 40  }, /* Lorry Lorens				*/
			{4,	4000,	60,  20, 50  }, /* Winnie					*/
			{4,	7000,	40,  80, 50  }, /* Joke Joven				*/
			{4,	11000,	30,  70, 90  }, /* Poovie Hammer			*/
			{4,	1000,	20,  30, 10  }, /* Smulle Bolle				*/
			{4,	9000,	90,  60, 30  }, /* Nick Noggs				*/
			{5,	4000,	70,  30, 20  }, /* Billy					*/
			{5,	3000,	40,  30, 50  }, /* Momo						*/
			{5,	7000,	50,  60, 80  }, /* Lollipop					*/
			{5,	6000,	30,  90, 20  }, /* Silly					*/
			{5,	10000,	80,  60, 70	 }, /* Fanny					*/
			{9,	2000, 20, 20, 20	 }, /* Standard					*/
			{9,	10000, 50, 50, 50	 }, /* Advanced					*/
			{9,	30000, 90, 90, 90	 }, /* Deluxe					*/
			{10,	1000, 20, 20, 20 }, /* Standard					*/
			{10,	4000, 50, 50, 50 }, /* Advanced					*/
			{10,	8000, 90, 90, 90 }, /* Deluxe					*/
			{11,	1000, 20, 20, 20 }, /* Standard					*/
			{11,	5000, 50, 50, 50 }, /* Advanced					*/
			{11,	10000, 90, 90, 90 }, /* Deluxe					*/
			{12,	1000, 20, 20, 20 }, /* Standard					*/
			{12,	3000, 50, 50, 50 }, /* Advanced					*/
			{12,	10000, 90, 90, 90 }, /* Deluxe					*/
			{13,	1000, 20, 20, 20 }, /* Standard					*/
			{13,	5000, 50, 50, 50 }, /* Advanced					*/
			{13,	25000, 90, 90, 90 }, /* Deluxe					*/
			{14,	3000, 20, 20, 20 }, /* Standard					*/
			{14,	9000, 50, 50, 50 }, /* Advanced					*/
			{14,	27000, 90, 90, 90 }, /* Deluxe					*/
			{15,	3000, 20, 20, 20 }, /* Standard					*/
			{15,	4000, 50, 50, 50 }, /* Advanced					*/
			{15,	6000, 90, 90, 90 }, /* Deluxe					*/
			{16,	3000, 20, 20, 20 }, /* Standard					*/
			{16,	5000, 50, 50, 50 }, /* Advanced					*/
			{16,	13000, 90, 90, 90 }, /* Deluxe					*/
			{17,	5000, 20, 20, 20 }, /* Standard					*/
			{17,	15000, 50, 50, 50 }, /* Advanced					*/
			{17,	30000, 90, 90, 90 }, /* Deluxe					*/
			{18,	3000, 20, 20, 20 }, /* Standard					*/
			{18,	9000, 50, 50, 50 }, /* Advanced					*/
			{18,	27000, 90, 90, 90 }, /* Deluxe					*/
			{19,	2000, 20, 20, 20 }, /* Standard					*/
			{19,	5000, 50, 50, 50 }, /* Advanced					*/
			{19,	10000, 90, 90, 90 }, /* Deluxe					*/
			{20,	2000, 20, 20, 20 }, /* Standard					*/
			{20,	8000, 50, 50, 50 }, /* Advanced					*/
			{20,	20000, 90, 90, 90 }, /* Deluxe					*/
			{21,	3000, 20, 20, 20 }, /* Standard					*/
			{21,	10000, 50, 50, 50 }, /* Advanced					*/
			{21,	30000, 90, 90, 90 }, /* Deluxe					*/
			{22,	1000, 20, 20, 20 }, /* Standard					*/
			{22,	4000, 50, 50, 50 }, /* Advanced					*/
			{22,	10000, 90, 90, 90 }, /* Deluxe					*/
		};
	    // The id starts at 0 and is incremented after use, so it always equals the loop index. The
	    // first name gets 0, the first Standard entry (index 65) gets 65, and the last Deluxe
	    // entry gets 106, one less than the 107 names. The value is kept local, so every call
	    // numbers from 0 again.
	    int id = 0;
        // The bound is staffNames.length, so data must have at least that many rows. A missing row
        // throws ArrayIndexOutOfBoundsException partway through, and extra rows are skipped.
        for (int i = 0; i < staffNames.length; i++) {
            // Argument order is name, id, then data columns 0 to 4. Traced for i = 0: the first
            // name, id 0, then 0, 3000, 25, 100, 40. The id sits second, between the name and the
            // table values, so it must stay in that slot to match the constructor.
            staff.addElement(new ItemSpec(staffNames[i], id++, data[i][0], data[i][1], data[i][2], data[i][3], data[i][4]));
        }
        // Returns the Vector in name order; element k has id k.
        return staff;
    }

    /**
     * Builds one StatEntry per company from three parallel arrays: the name, the description at
     * the same index and the five ints of the matching companyData row. They are appended in the
     * order of companyNames.
     */
    public final Vector loadContracts() {
        // A new raw Vector on each call; no list or element is shared with an earlier result.
        Vector contracts = new Vector();
        // The index of each name is the key into companyDescs and companyData, so the three arrays
        // must be reordered together.
        String[] companyNames = {
		    "Andrae Design", 
		    "Bikeshop", 
		    "Toughwhip", 
		    "Aunt Lizzy",
		    "TWA",
		    "Hoffmann", 
		    "Softshop", 
		    "Adventravel",
			"Doggy",
			"Logical",
			"Duban", 
		    "ESCAL", 
		    "Delikat", 
		    "SUN", 
			"Rushware",
			"Aeroswift",
			"Superfurni",
			"Cashback",
			"ESCAL AT",
			"La Baguette",
			"Kapitalia", 
		    "Nobill", 
		    "Uranlight", 
		    "Partners", 
		    "Nipponix",
			"SSI",
			"CredCard",
			"China Wok",
			"Juicycat", 
		    "BP", 
		};
	    // Description i is passed with name i, so a description added or removed out of step would
	    // attach every later description to the wrong company without any error.
	    String[] companyDescs = {
			"Calling cards? Elephants? Andrae!",
			"Bikeshop on top!",
			"ONE cloth for both your kitchen and your bathroom",
			"The only natural apple juice",
			"Welcome aboard",
			"Computer games written fast and without bugs",
			"The software shop around the corner",
			"Swimming in piranha infested waters, and other exiting things",
			"Spoil your doggie-woggie",
			"Another super arcade fun from Prism Softworks!",
			"Take a vacation in Duban - swim, sunbathe, drill for oil",
			"Computer junk from 50 cents per pound",
			"New concept in cat food: by cats, for cats",
			"Don't trust just any religious sect!",
			"Online with the trend",
			"Spaceships, Laser weapons, Mars garbage cans",
			"You chop the tree - we make the furniture",
			"Cash as cash can",
			"The brand you can trust",
			"Baguettes in 1, 2 and 3 feet",
			"Life insurance tailored for your needs",
			"Cheap - cheaper - Nobill",
			"Loose 50 pounds in 2 days with the new fusion diet",
			"Partner fashion by top desingers",
			"The NEW tele-game! Comes with three built-in players",
			"Citadel of the Black Sun - the new roleplaying dimension",
			"The card with unlimited credit!",
			"The only real original Wok from China",
			"Real, pure cat-juice! Yum-yum!",
			"On the move",
	    };

        // Five ints per company, passed in column order. The fifth column never decreases down the
        // table: five rows of 0, then five of 25, six of 50, five of 100, five of 250 and four of
        // 500. The blank lines in the source are only visual spacing and do not line up with those
        // steps. For example, row 10 is {2, 2, 30, 300, 50}.
        int[][] companyData = {
			{3,	2,	5, 15, 0}, 
			{1,	3,	5, 0, 0}, 
			{5,	3,	28,	23, 0}, 
			{5,	5,	28,	23, 0}, 

			{2,	2,	13, 10, 0}, 
			{3,	14,	35,	20, 25}, 
			{3,	3,	45, 30, 25}, 
			{5,	2,	80,	40, 25}, 
			{2,	2,	40,	35, 25}, 

			{5,	2,	125,	25, 25}, 
			{2,	2,	30, 300,	50},
			{2,	3,	30, 25,	50},  
			{5,	4,	100, 85,	50},
			{3, 2, 75, 165, 50}, 
			{3,	2,	80,	50,	50},  
			{6,	3,	180, 180, 100}, 

			{5,	2,	150, 100, 100}, 
			{4,	3,	140, 210, 100}, 
			{7,	2,	250, 150, 100},
			{1, 	2, 40, 10, 100},

			{3, 	2,	150, 75, 250},  
			{3,	4,	150, 150, 250}, 
			{3,	3,	165, 115,	250},
			{3,	3,	165, 100,	250},
			{3,	3,	180, 120,	250},

			{7,	7,	700,	100,	500},
			{2,	2,	240,	160,	500},  
			{1,	2,	120,	60,	500},
			{4, 3, 480, 520, 500}, 
			{2,	2,	720,	500,	500}
	    };
        // Bounded by companyNames.length, so companyDescs and companyData need at least that many
        // entries; a shorter partner throws ArrayIndexOutOfBoundsException before the Vector is
        // returned.
        for (int i = 0; i < companyNames.length; i++) {
            // Arguments are name, description, then columns 0 to 4. Traced for i = 0: the first
            // name and description, then 3, 2, 5, 15, 0.
            contracts.addElement(new StatEntry(companyNames[i], companyDescs[i], companyData[i][0], 
                                               companyData[i][1], companyData[i][2], companyData[i][3], 
                                               companyData[i][4]));
        }
        // Returns the Vector in company order, one element per name.
        return contracts;
    }



    /**
     * Builds one CardDealer per news story from the two ints of newsStats[i] and the whole
     * headline array newsTitles[i]. The ints come first and the array last, the reverse of the
     * other loaders' argument order. A literal loop count, not an array length, decides how many
     * stories are built.
     */
    public final Vector loadNews() {
        // A fresh raw Vector on every call; elements are returned as Object.
        Vector news = new Vector();

	  // Each inner array is one story, given as an ordered run of headlines that is passed
	  // unchanged, so their order here is the order the receiver gets. Stories vary in length:
	  // story 0 has eleven headlines, while stories 18 and 25 have one each.
	  String[][] newsTitles = {
		  { /* 0 */ "Rumors about secret plutonium factory in New Jersey",
			   "Governor of New Jersery: Reports of plutonium factory untrue",
			   "Greenpeace: Sharp criticism of plutonium factory in New Jersey",
			   "Governor of New Jersey: Reports about plutonium factory untrue",
			   "Governor of New Jersey: Greenpeace should not interfere",
			   "Greenpeace announces action against plutonium factory in New Jersey",
			   "Governor of New Jersey warns Greenpeace about action",
			   "Greenpeace man shot during action against plutonium factory in New Jersey",
			   "New Jersey: Worldwide outrage about death of Greenpeace man",
			   "Governor of New Jersey: Greenpeace man murder will have consequences",
			   "Governor to close plutonium factor in New Jersey"},
			{ /* 1 */ "Brasil: Major economic crisis",
			   "Brasil declares bankrupcy due to non-payment of World Bank interests",
			   "Brasil: Government negotiates with World Bank",
			   "World Bank: 200 schools in Brasil to close",
			   "Brasil: Agreement with World Bank conditions"},
			{ /* 2 */ "Ed Koch to visit South Africa",
			   "Ed Koch speaks in parliament of Pretoria",
			   "General approval of speech by Ed Koch",
			   "Ed Koch in Pretoria: Slightly injured by falling concrete slabs",
			   "Ed Koch discharged form hospital in Pretoria",
			   "Banquet in Pretoria in honor of Ed Koch",
			   "Banquet in Pretoria: Magnificent award ceremony for Ed Koch",
			   "Ed Koch robbed in bar in Pretoria",
			   "Ed Koch: Premature end of visit to South Africa"},
			{ /* 3 */ "Moscov: Gorbatchew overthrown!",
			   "Moscow: State of emergency. Rebels say Gorbatchew is ill",
			   "Moscow: Tanks on the streets, situation is tense",
			   "Jeltsin: Gorbatchew must return to Moscow",
			   "Bush: Recognition of new government in Moscow",
			   "Moscow: Jeltsin fights for democracy",
			   "Moscow: Coup rebels give up, Gorbatchew returns"},
			{ /* 4 */ "Secretary of State: Owning a mountain goat compulsory",
			   "Opposition: Secretary of State obviously gone mad",
			   "Secretary of State: From May 1st on everyone must own a mountain goat",
			   "Country laughs about Secretary of State",
			   "Secretary of State admits secret love for mountain goats",
			   "Secretary of State resigns because of mountain goats"},
			{ /* 5 */ "Did Foreign Minister knew about weapon exports to enemy country?",
			   "Foreign Minister knew nothing about weapon exports",
			   "Opposition: Foreign Minister must resign",
			   "Foreign Minister to appear before investigating committee",
			   "Investigation committee: Weapons serve peace"},
			{ /* 6 */ "Government wants to relax criminal law",
			   "Opposition: Planned relaxation is unconstitutional"},
			{ /* 7 */ "Mexico: Opposition accuses Secretary of Defense of corruption",
			   "Mexico: Reporter causes emotional distress to Secretary of Defense",
			   "Mexico: Incriminating evidence against Secretary of Defense disappears",
			   "Mexico: Accusations agains Secretary of Defense withdrawn",
			   "Mexico: Head of government exonerates Secretary of Defense",
			   "Mexico: New Secretary of Defense appointed"},
			{ /* 8 */ "Attack on embassy of People's Republic of Duban planned",
			   "Bomb explodes in embassy: considerable damage, but nobody was killed"},
			{ /* 9 */ "Heavy battles between US forces and Irak",
			   "US troops suffer heavy losses in Irak",
			   "Bush recalls troops. Opposition: A fiasco",
			   "Bush: I will not resign"},
			{ /* 10 */ "Rumors about serious disaster in Germany",
			   "Germany: Specialists fight serious disaster",
			   "Germany: Chaos looms because of serious disaster",
			   "Germany: Situation after serious disaster stable",
			   "Germany: Opposition demands government resignation"},
			{ /* 11 */ "Military coup in Paraguay",
			   "Paraguay: order restored, rebels arrested",
			   "...",
			   "Paraguay: New elections postponed indefinitely"},
			{ /* 12 */ "Government crisis in France",
			   "France: opposition demands resignation of president"},
			{ /* 13 */ "Rumors about secret love between Kevin Costner and swedish woman",
			   "Kevin Costner to marry swedish woman shortly",
			   "Kevin Costner and swedish woman: Dream wedding in Paris",
			   "Kevin Costner and swedish woman: They are really in love",
			   "Kevin Costner and swedish woman: Quarrel",
			   "Swedish woman: Kevin Costner doesn't really love me",
			   "Kevin Costner and swedish woman tolerate each other for now",
			   "Kevin Coster: Yellow press wants to ruin my marriage",
			   "Kevin Costner sues yellow press",
			   "Kevin Costner: Case against yellow press won"},
			{ /* 14 */ "Reports about an affair between Jane Fonda and Dustin Hoffmann",
			   "Jane Fonda: Reports not true",
			   "Jane Fonda and Dustin Hoffmann to marry soon?",
			   "Dustin Hoffmann: Jane Fonda is a wonderful woman",
			   "Jane Fonda and Dustin Hoffmann: First vacation together in Romania",
			   "Jane Fonda and Dustin Hoffmann: Public confession"},
			{ /* 15 */ "Sylvester Stallone writes new movie script for Disney",
			   "Sylvester Stallone: 'I don't need no stuntman'",
			   "Sylvester Stallone hurt during filming",
			   "Sylvester Stallone: I demand compensation",
			   "Movie company refuses payments to Sylvester Stallone"},
			{ /* 16 */ "Mickey Rourke's daughter kidnapped",
			   "Mickey Rourke: Please help me find my daughter",
			   "First blackmail note for Mickey Rourke: Kidnappers demand 1 Mio. Dollars",
			   "Mickey Rourke: 'I am willing to pay'",
			   "New blackmail note for Mickey Rourke: Money to be handed over soon",
			   "Mickey Rourke: Hand-over of money failed",
			   "Mickey Rourke's daughter free!",
			   "Mickey Rourke's daughter: I freed myself",
			   "Mickey Rourke: 'I am so relieved!'"},
			{ /* 17 */ "Tom Hanks nominated for Oscar",
			   "Tom Hanks: It is an honor to be nominated",
			   "Tom Hanks wins Oscar",
			   "Tom Hanks: Getting Oscar is peak of my career",
			   "Tom Hanks: Prosepects of many new movie offers"},
			{ /* 18 */ "Robert deNiro nominated for Nobel peace prize"},
			{ /* 19 */ "Imelda Marcos: depression because of lost shoe",
			   "Imelda Marcos: Lunatic asylum?",
			   "Imelda Marcos: Rumors about lost shoe are nonsense"},
			{ /* 20 */ "Scientists warn: Earthquake in Cuba is imminent",
			   "Major earthquake in Cuba. Extent not known",
			   "Earthquake in Cuba: Millions homeless, thousands dead",
			   "Aftershocks in Cuba",
			   "Cuba: Collapsing buildings endanger rescue efforts and citizens",
			   "Cuba: More aid required for earthquake victims"},
			{ /* 21 */ "Reports about cholera epidemic in Managua",
			   "Managua on the verge due to cholera epidemic",
			   "Managua: Government wants to help slum dwellers",
			   "Managua: Number of cholera victims increases drastically",
			   "Managua: Red Cross sends help immediately",
			   "Experts: Cholera epidemic in Managua soon to end",
			   "Managua: Number of new infections drop drastically",
			   "Managua: Cholera epidemic eradicated"},
			{ /* 22 */ "Whale seen in Red River",
			   "Whale in River: Greenpeace leads rescue",
			   "Greenpeace: Condition of whale worsens",
			   "Difficulties in whale rescue: Whale doesn't react to mating calls"},
			{ /* 23 */ "Serious oil tanker accident off the coast of England",
			   "Oil slick of the coast of England spreads",
			   "...",
			   "Tanker captain arrested",
			   "Tanker Captain released, Aroxoil pays no damages",
			   "Nature off the coast of England remains destroyed for decades"},
			{ /* 24 */ "Robin Wood conference in Texas",
			   "Robin Wood conference in Texas: Delegates call organisation to account",
			   "Robin Wood conference ends in an uproar",
			   "Date for next Robin Wood conference unclear"},
			{ /* 25 */ "Porn photographer wins lottery"},
			{ /* 26 */ "Moscow: Laptop murderer commits 21st murder",
			   "Female Baghwan follower is 22nd victim of laptop murderer",
			   "Nymphomaniac: Murderer crushed four of my fingers with Laptop",
			   "Moscow: Demands to ban laptops",
			   "Police in London: Laptops do not commit crimes by themselves"}};

		 // One pair of ints per story, index-matched to newsTitles. The trailing comma in the
		 // first row is legal in Java and still gives a two-element row. The first column is 0 for
		 // rows 0 to 12, 1 for rows 13 to 19 and 2 for rows 20 to 26. The second column is not the
		 // number of headlines: row 0 holds 4, while story 0 has eleven.
		 int[][] newsStats =  {
				 { 0, 4,}, { 0, 2}, { 0, 2}, { 0, 5}, { 0, 3}, { 0, 4},
				 { 0, 4}, { 0, 3}, { 0, 6}, { 0, 7}, { 0, 3}, { 0, 3},
				 { 0, 3}, { 1, 3}, { 1, 3}, { 1, 1}, { 1, 5}, { 1, 3},
				 { 1, 4}, { 1, 3}, { 2, 2}, { 2, 3}, { 2, 3}, { 2, 4}, { 2, 2}, { 2, 4}, { 2, 3}
				 };

        // Only the first nine stories are placed into the vector
        for (int i = 0; i < 9; i++) {
            // For i from 0 to 8, this passes newsStats[i][0], newsStats[i][1] and the headline
            // array newsTitles[i]. All nine of those rows have 0 in their first column, so every
            // object built here receives 0 as its first argument. Traced for i = 0: 0, 4 and the
            // eleven-headline array. The count is a literal, so growing either array does not
            // change how many stories are built.
            news.addElement(new CardDealer(newsStats[i][0], newsStats[i][1], newsTitles[i]));
        }

        // Returns exactly nine elements in story order, as long as both arrays keep at least nine
        // rows.
        return news;
    }
}
