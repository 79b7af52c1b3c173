package u3049.u3041

/** What launchUI returns: the coroutine's Job. */
typealias u307f = kotlinx.coroutines.Job
