/*
 * Gives a history loader direct access to the app database instance.
 */
package app.whatsapp

import com.dorvetor.videodownloader.module.databaseprovider.database.AppDatabase

import app.history.BaseHistoryLoader

class WhatsappDbHolder(val appDatabase: AppDatabase) : BaseHistoryLoader()
