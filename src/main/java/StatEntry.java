/**
 * Holds one entry's fixed terms and running counters; the constructor starts aired and owner at
 * zero and daysLeft equal to days, and any later change goes through the public fields.
 */
public final class StatEntry {

	public String company;
	public String slogan;
	public int bonus, penalty, minAudience;
	public int owner;
	public int spots;
	public int days, aired, daysLeft;

	

	public StatEntry(String company, String slogan, int spots, int days, int bonus, int penalty, int minAudience) {
		this.company = company;
		this.slogan = slogan;
		this.spots = spots;
		this.days = days;
		this.aired = 0;
		this.daysLeft = this.days;
		this.bonus = bonus;
		this.penalty = penalty;
		this.minAudience = minAudience;
		this.owner = 0;
	}

}
