/*
 * Reuses MaleOptionClickListener unchanged, passing only a different sex value to its constructor,
 * so every change to the male handling applies here too.
 */
package unnamed;

import com.dornemex.chenzao.fragment.SexFragment;

/**
 * Chooses "女" as MaleOptionClickListener chooses "男": shown in the hint and stored as user_sex.
 * While the step's next button shows (the first pass through the personal data), the choice also
 * moves on to the height step.
 */
public class FemaleOptionClickListener extends MaleOptionClickListener {

	public FemaleOptionClickListener(SexFragment fragment) {
		super(fragment, "女");
	}
}
