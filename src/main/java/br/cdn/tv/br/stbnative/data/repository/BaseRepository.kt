package br.cdn.tv.br.stbnative.data.repository

import br.cdn.tv.br.stbnative.utils.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

open class BaseRepository {
   /**
    * Loading always comes before any data. Because catch follows map and onStart, it handles
    * errors from those steps and the source, emits Error, and ends the flow.
    */
   fun <T> Flow<T>.asResult(): Flow<ResultState<T>> {
      return this
         //Nos bastidores o Flow faz o seguinte:
         //Espera o dado vir da fonte.
         //Pega esse dado bruto (ex: List<Transaction>).
         // Coloca ele dentro da embalagem ResultState.Success(dado).
         .map<T, ResultState<T>> {
            ResultState.Success(it)
         }
         .onStart {
            emit(ResultState.Loading)
         }
         .catch {
            emit(ResultState.Error(it))
         }
   }
}
