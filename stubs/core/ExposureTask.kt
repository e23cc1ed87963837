// Stand-in for AppLog's periodic exposure check of the tracker's views.
package core

import exposure.ExposureTracker

class ExposureTask(val tracker: ExposureTracker)
