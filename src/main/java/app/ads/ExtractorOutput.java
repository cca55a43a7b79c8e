/*
 * Receives tracks, a seek map and the signal that preparation can start.
 */
package app.ads;

/** Where an extractor puts what it reads. */
public interface ExtractorOutput {
    SampleQueue getTrackOutput(int id, int type);

    void setSeekMap(SeekMap seekMap);

    /** All tracks are known. */
    void startPreparation();
}
