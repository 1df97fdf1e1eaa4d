// Stand-in for the consent SDK's form-loaded listener.
package consentsdk;

/** Receives a loaded consent form. */
public interface FormLoadListener {
    void onFormLoaded(ConsentForm form);
}
