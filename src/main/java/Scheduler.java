/*
 * Turns each channel's schedule into audience numbers for one slot. computeMovieAudiences starts
 * every showing channel from a base figure, shifts it by ±0.05 for each of critique, box office
 * and topicality against the average of the other channels showing a movie, then hands it to
 * computeAudience. computeAudience applies slot, image and genre modifiers, scales the figure by
 * the movie's ratings, clamps it to 0..1 and multiplies it by reach. After scoring, a movie in its
 * last slot loses its topicality unless it is a serial, and genres 7 and 8 are marked used up.
 * computeNewsAudience scores the first three headline slots in the same clamped way.
 */
import java.util.Vector;

public final class Scheduler {
	public final int[] computeMovieAudiences(Battlefield[] channels, int hour, Vector games, Vector slots) {
        final int[] scores = new int[channels.length];

        for (int playerIndex = 0; playerIndex < channels.length; playerIndex++) {
            // A channel with nothing in this slot scores 0 and takes no part in the comparison.
            if (channels[playerIndex].movieSlots[0][hour] == -1) {
                System.out.println(new StringBuffer().append("PLAYER ").append(playerIndex).append(" IS SHOWING NO MOVIE").toString());
                scores[playerIndex] = 0; continue;
            } else
			{
            double relativeScore = .4 + (channels[playerIndex].audience)
				  / (channels[playerIndex].reach);
			
			int avgBoxOffice = 0 , avgTopicality = 0, avgCritique = 0,
			lowestPrice = 9999, highestPrice = 0;
			
			int nOpponentMovies = 0;
			for(int i = 0; i < channels.length;i++)
			{
				if(i == playerIndex) continue;
				if(channels[i].movieSlots[0][hour] == -1) continue;
				Monster movie = (Monster)channels[i].movies.
							elementAt(channels[i].movieSlots[0][hour]);
				avgCritique += movie.critique;
				avgBoxOffice += movie.boxOffice;
				avgTopicality += movie.topicality;
				
				lowestPrice = Math.min(lowestPrice, movie.price);
				highestPrice = Math.max(highestPrice, movie.price);
				
				nOpponentMovies++;
			}
			
			// Without opponents the averages stay 0, so any positive rating earns +0.05.
			if(nOpponentMovies > 0)
			{
				avgCritique /= nOpponentMovies;
				avgBoxOffice /= nOpponentMovies;
				avgTopicality /= nOpponentMovies;
			}

			Monster movie = (Monster)channels[playerIndex].movies.
							elementAt(channels[playerIndex].movieSlots[0][hour]);
							
			if(movie.critique > avgCritique)
				relativeScore += .05;
			else relativeScore -= .05;
			
			if(movie.boxOffice > avgBoxOffice)
				relativeScore += .05;
			else relativeScore -= .05;
			
			if(movie.topicality> avgTopicality)
				relativeScore += .05;
			else relativeScore -= .05;
			
			scores[playerIndex] = computeAudience(movie,
							channels[playerIndex], hour, relativeScore);
			
			System.out.println(new StringBuffer().append("PLAYER ").append(playerIndex).append(" IS SHOWING ")
								.append(movie.name).toString());

            int[] showSlots = movie.findPosition(channels[playerIndex], hour);
			// Decay is applied only in the last slot of a multi-hour show, so it happens once per
			// airing rather than once per hour.
			if(showSlots[1] == hour)
			{
				if(!movie.isSerial()) movie.topicality = 0;
				if(movie.genre==7||movie.genre==8)
					movie.usedUp = true;
			}
			}
        }

        return scores;
    }
	
	public final int computeAudience(Monster movie, Battlefield board,
												int hour, double relativeScore)
	{
		// Slots 2 to 4 avoid the penalty, as do channels with an image of at least 20.
		if(hour < 2 || hour > 4) relativeScore -= 0.1;
		
		if(board.image < 20) relativeScore -= 0.2;
		
		if(movie.isSerial() && hour < 2) relativeScore += 0.1;
		if(movie.adult) relativeScore += .05;
		if(movie.genre == 7) relativeScore += .1;
		
		// Genre 0 skips critique and box office scaling and takes -0.1 instead. Otherwise, with a
		// score of 0.55, critique 80, box office 50 and topicality 100, the score is 0.55 × 0.8 ×
		// 0.5 = 0.22, or 2200 viewers on a reach of 10000.
		if(movie.genre == 0) relativeScore -= 0.1;
		else
		{
		relativeScore = relativeScore * movie.critique / 100.0;
		relativeScore = relativeScore * movie.boxOffice / 100.0;
		}
		
		relativeScore = relativeScore * movie.topicality / 100.0;
		
		
		if(relativeScore > 1.0) relativeScore = 1.0;
		else if(relativeScore < 0.0) relativeScore = 0.0;
		
		return (int)(board.reach * relativeScore);
	}
	
	public final int computeNewsAudience(int[] newsSlots, Battlefield board,
												int hour,Vector headlines)
	{
		final int nHeadlines = 3;
		int newsPoints = 0;
		int[] categoryCount = new int[3];
					
		for(int i = 0; i < nHeadlines; i++)
		{
			// Slots hold headline indexes or -1, and category must be 0, 1 or 2 to index
			// categoryCount.
			if(newsSlots[i] == -1) continue;
			SlotInfo headline = 
							(SlotInfo)headlines.elementAt(newsSlots[i]);
			newsPoints+=headline.price;
			categoryCount[headline.category]++;
		}
		
		// Fewer than three points in total yields no audience.
		if(newsPoints < nHeadlines) return 0;
	
		double relativeScore = .1 + (board.audience)
			  / (board.reach);
		
		if(hour < 2 || hour > 4) relativeScore -= 0.1;
		
		if(board.image < 20) relativeScore -= 0.2;
		
		// This bonus applies only to one headline of each category, since an all-empty set has
		// already returned. Prices of 3, 4 and 5 give 12 points, which earns both bonuses above 8
		// and 10.
		if(categoryCount[0] == categoryCount[1] && categoryCount[0] == categoryCount[2])
				relativeScore += 0.1;
		if(categoryCount[0] == 3) relativeScore += 0.05;
		if(categoryCount[1] == 3) relativeScore += 0.05;
		
		if(newsPoints < 4) relativeScore -= 0.5;
		
		if(newsPoints > 8) relativeScore += 0.05;
		if(newsPoints > 10) relativeScore += 0.05;
		
		if(relativeScore > 1.0) relativeScore = 1.0;
		else if(relativeScore < 0.0) relativeScore = 0.0;
		
		return (int)(relativeScore*board.reach);
	}
}
