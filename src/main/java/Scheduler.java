import java.util.Vector;

public final class Scheduler {
	public final int[] chooseMovies(Battlefield[] boards, int hour, Vector games, Vector slots) {
        final int[] scores = new int[boards.length];

        for (int playerIndex = 0; playerIndex < boards.length; playerIndex++) {
            if (boards[playerIndex].movieSlots[0][hour] == -1) {
                System.out.println(new StringBuffer().append("PLAYER ").append(playerIndex).append(" IS SHOWING NO MOVIE").toString());
                scores[playerIndex] = 0; continue;
            } else
			{
            double relativeScore = .4 + (boards[playerIndex].audience)
				  / (boards[playerIndex].reach);
			
			int avgCost = 0 , avgScore = 0, avgRange = 0,
			weekToFinish = 9999, weekFinished = 0;
			
			int nOpponentGames = 0;
			for(int i = 0; i < boards.length;i++)
			{
				if(i == playerIndex) continue;
				if(boards[i].movieSlots[0][hour] == -1) continue;
				Monster slotInfo = (Monster)boards[i].movies.
							elementAt(boards[i].movieSlots[0][hour]);
				avgRange += slotInfo.critique;
				avgCost += slotInfo.boxOffice;
				avgScore += slotInfo.topicality;
				
				weekToFinish = Math.min(weekToFinish, slotInfo.price);
				weekFinished = Math.max(weekFinished, slotInfo.price);
				
				nOpponentGames++;
			}
			
			if(nOpponentGames > 0)
			{
				avgRange /= nOpponentGames;
				avgCost /= nOpponentGames;
				avgScore /= nOpponentGames;
			}

			Monster slotInfo = (Monster)boards[playerIndex].movies.
							elementAt(boards[playerIndex].movieSlots[0][hour]);
							
			if(slotInfo.critique > avgRange)
				relativeScore += .05;
			else relativeScore -= .05;
			
			if(slotInfo.boxOffice > avgCost)
				relativeScore += .05;
			else relativeScore -= .05;
			
			if(slotInfo.topicality> avgScore)
				relativeScore += .05;
			else relativeScore -= .05;
			
			scores[playerIndex] = computeAudience(slotInfo,
							boards[playerIndex], hour, relativeScore);
			
			System.out.println(new StringBuffer().append("PLAYER ").append(playerIndex).append(" IS SHOWING ")
								.append(slotInfo.name).toString());

            int[] showSlots = slotInfo.findPosition(boards[playerIndex], hour);
			if(showSlots[1] == hour)
			{
				if(!slotInfo.isSerial()) slotInfo.topicality = 0;
				if(slotInfo.genre==7||slotInfo.genre==8)
					slotInfo.usedUp = true;
			}
			}
        }

        return scores;
    }
	
	public final int computeAudience(Monster slotInfo, Battlefield board,
												int hour, double relativeScore)
	{
		if(hour < 2 || hour > 4) relativeScore -= 0.1;
		
		if(board.image < 20) relativeScore -= 0.2;
		
		if(slotInfo.isSerial() && hour < 2) relativeScore += 0.1;
		if(slotInfo.adult) relativeScore += .05;
		if(slotInfo.genre == 7) relativeScore += .1;
		
		if(slotInfo.genre == 0) relativeScore -= 0.1;
		else
		{
		relativeScore = relativeScore * slotInfo.critique / 100.0;
		relativeScore = relativeScore * slotInfo.boxOffice / 100.0;
		}
		
		relativeScore = relativeScore * slotInfo.topicality / 100.0;
		
		
		if(relativeScore > 1.0) relativeScore = 1.0;
		else if(relativeScore < 0.0) relativeScore = 0.0;
		
		return (int)(board.reach * relativeScore);
	}
	
	public final int computeCardPayout(int[] playerSlots, Battlefield board,
												int hour,Vector cards)
	{
		final int nCards = 3;
		int cardPoints = 0;
		int[] cardCount = new int[3];
		cardCount[0] = 0;
		cardCount[1] = 0;
		cardCount[2] = 0;
					
		for(int i = 0; i < nCards; i++)
		{
			if(playerSlots[i] == -1) continue;
			SlotInfo cardInfo = 
							(SlotInfo)cards.elementAt(playerSlots[i]);
			cardPoints+=cardInfo.price;
			cardCount[cardInfo.category]++;
		}
		
		if(cardPoints < nCards) return 0;
	
		double relativeScore = .1 + (board.audience)
			  / (board.reach);
		
		if(hour < 2 || hour > 4) relativeScore -= 0.1;
		
		if(board.image < 20) relativeScore -= 0.2;
		
		if(cardCount[0] == cardCount[1] && cardCount[0] == cardCount[2])
				relativeScore += 0.1;
		if(cardCount[0] == 3) relativeScore += 0.05;
		if(cardCount[1] == 3) relativeScore += 0.05;
		
		if(cardPoints < 4) relativeScore -= 0.5;
		
		if(cardPoints > 8) relativeScore += 0.05;
		if(cardPoints > 10) relativeScore += 0.05;
		
		if(relativeScore > 1.0) relativeScore = 1.0;
		else if(relativeScore < 0.0) relativeScore = 0.0;
		
		return (int)(relativeScore*board.reach);
	}
}
