package birthdays;

/**
 * The screen that hosts the birthday list (HijriCalender.MainActivity). The rows tell it nothing
 * yet, so there is nothing to implement.
 */
public interface BirthdayItemListener {
}
