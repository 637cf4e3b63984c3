package unnamed;

/**
 * Posted when the server changes the address of the experience meeting's video; the video screen
 * then reads the new address from ExperienceConfManager.
 */
public class ExperienceVideoUrlState {
}
